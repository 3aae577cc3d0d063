package network;

import android.content.Context;

import com.android.volley.toolbox.Volley;

public class RequestQueueProvider {

    public static RequestQueueProvider instance;
    private final x2.n_2 requestQueue;

    public RequestQueueProvider(Context context) {
        requestQueue = new x2.n_2(Volley.newRequestQueue(context.getApplicationContext()));
    }

    public static synchronized RequestQueueProvider getInstance(Context context) {
        if (instance == null)
            instance = new RequestQueueProvider(context);
        return instance;
    }

    public x2.n_2 getRequestQueue() {
        return requestQueue;
    }
}
