// Stand-in for Volley's DefaultRetryPolicy under its shortened name: timeout in ms, retries, backoff multiplier.
package x2;

import com.android.volley.DefaultRetryPolicy;

public class e_2 extends DefaultRetryPolicy {

    public e_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
