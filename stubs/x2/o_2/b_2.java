// Stand-in for Volley's Response.Listener under its shortened name: a(T) gets the response.
package x2.o_2;

import com.android.volley.Response;

public interface b_2<T> extends Response.Listener<T> {

    void a(T response);

    @Override
    default void onResponse(T response) {
        a(response);
    }
}
