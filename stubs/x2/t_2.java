// Stand-in for Volley's VolleyError under its shortened name: m is the HTTP response that came, null when none came.
package x2;

import com.android.volley.VolleyError;

public class t_2 extends Exception {

    public final k_2 m;

    public t_2(VolleyError error) {
        super(error.toString(), error);
        m = error.networkResponse == null ? null
                : new k_2(error.networkResponse.statusCode, error.networkResponse.data);
    }
}
