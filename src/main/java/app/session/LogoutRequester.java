/*
 * Sends a logout request through the shared Volley queue and reports the outcome to a
 * ResultListener. logout stores the listener and a request description on the singleton, then
 * queues a ParamsStringRequest that calls back into this object. onResponse turns a SUCCESS or
 * FAILED reply into a "LOGOUT" result, and onErrorResponse maps HTTP failures to the same messages
 * LoginRequester uses. Nothing from the reply is saved here.
 */
package app.session;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

import callback.ResultListener;
import config.AppConstants;
import network.ParamsStringRequest;
import network.RequestQueueProvider;
import prefs.LoginStore;

public class LogoutRequester implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "LogoutRequester";
    public ResultListener listener;
    public RequestQueue requestQueue;
    public static LogoutRequester instance;
    public static LoginStore store;
    public Context context;
    public String requestInfo = "blank";

    public LogoutRequester(Context context) {
        this.context = context;
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Returns the one shared instance; only the first call's context is used.
     */
    public static LogoutRequester getInstance(Context context) {
        if (instance == null) {
            instance = new LogoutRequester(context);
            store = new LoginStore(context);
        }
        return instance;
    }

    /**
     * Uses the same status mapping as LoginRequester.onErrorResponse: 404, 500, 503 and 504 get
     * their own messages, while any other code, or no response at all, gets the default.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
                if (statusCode == 404) {
                    listener.onResult("ERROR", AppConstants.ERROR_404_MESSAGE);
                } else if (statusCode == 500) {
                    listener.onResult("ERROR", AppConstants.ERROR_500_MESSAGE);
                } else if (statusCode == 503)
                    listener.onResult("ERROR", AppConstants.ERROR_503_MESSAGE);
                else if (statusCode == 504)
                    listener.onResult("ERROR", AppConstants.ERROR_504_MESSAGE);
                else {
                    listener.onResult("ERROR", AppConstants.ERROR_DEFAULT_MESSAGE);
                }
                if (AppConstants.LOG_ENABLED)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else
                listener.onResult("ERROR", AppConstants.ERROR_DEFAULT_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.ERROR_DEFAULT_MESSAGE);
        }
        o9.g_2.a().d(new Exception(requestInfo + " " + error.toString()));

    }

    @Override
    public void onResponse(String response) {
        try {
            // "null", "" and "[]" give ("ELSE", "Server not Responding!") without parsing.
            if (response.equals("null") || response.equals("") || response.equals("[]"))
                listener.onResult("ELSE", "Server not Responding!");
            else {
                JSONObject jsonObject = new JSONObject(response);
                String statuscode = jsonObject.getString("statuscode");
                String status = jsonObject.getString("status");
                // Both SUCCESS and FAILED are reported as "LOGOUT" with the server's status text,
                // so the caller sees a logout either way; any other statuscode is passed through
                // with the fixed text "Server not Responding!".
                if (statuscode.equals("SUCCESS")) {
                    listener.onResult("LOGOUT", status);
                } else if (statuscode.equals("FAILED")) {
                    listener.onResult("LOGOUT", status);
                } else
                    listener.onResult(statuscode, "Server not Responding!");
            }
        } catch (Exception e) {
            listener.onResult("ERROR", "Something wrong happening!!");
            // Unlike the login side, this attaches the whole reply body rather than only the
            // exception class.
            o9.g_2.a().d(new Exception(requestInfo + " " + response));
            if (AppConstants.LOG_ENABLED)
                Log.e(TAG, e.toString());
        }

        if (AppConstants.LOG_ENABLED)
            Log.e(TAG, "Response  :: " + response);
    }

    /**
     * The map is sent as given: unlike login, no extra parameter is added and no credentials are
     * kept.
     */
    public void logout(ResultListener listener, String url, Map<String, String> map) {
        this.listener = listener;
        Request<String> logout_request = new ParamsStringRequest(url, map, this, this);
        if (AppConstants.LOG_ENABLED)
            Log.e(TAG, url + map.keySet().toString());
        requestInfo = url + map.keySet().toString();
        // Uses the same five-minute initial timeout and Volley default retries as login.
        logout_request.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(logout_request);
    }
}
