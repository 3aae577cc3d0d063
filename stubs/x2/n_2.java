// Stand-in for Volley's RequestQueue under its shortened name: hands each request on to the real Volley 1.2.1.
package x2;

import com.android.volley.RequestQueue;

public class n_2 {

    private final RequestQueue queue;

    public n_2(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> m_2<T> a(m_2<T> request) {
        queue.add(request);
        return request;
    }
}
