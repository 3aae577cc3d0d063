// Stand-in for Volley's Request under its shortened name: the real Volley 1.2.1 request, with Y for its retry policy.
package x2;

import com.android.volley.Request;

public abstract class m_2<T> extends Request<T> {

    public m_2(int method, String url, x2.o_2.a_2 errorListener) {
        super(method, url, errorListener);
    }

    public m_2<T> Y(e_2 retryPolicy) {
        setRetryPolicy(retryPolicy);
        return this;
    }
}
