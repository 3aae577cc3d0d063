// Stand-in for Volley's Response.ErrorListener under its shortened name: b(x2.t_2) gets the error.
package x2.o_2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface a_2 extends Response.ErrorListener {

    void b(x2.t_2 error);

    @Override
    default void onErrorResponse(VolleyError error) {
        b(new x2.t_2(error));
    }
}
