/*
 * Volley request with a fixed POST method. The superclass keeps the URL and error listener,
 * getParams hands Volley the stored map to encode, and the decoded text reaches the listener.
 */
package network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Map;

// POSTs the map as form fields to url and hands the body, as a String, to the listener
public class ParamsStringRequest extends Request<String> {

    private final Map<String, String> params;
    private final Response.Listener<String> listener;

    public ParamsStringRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returned as stored, not copied; when it is null or empty, Volley sends no body.
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The charset comes from the Content-Type header, or UTF-8 when none is named, so
        // "application/json; charset=utf-8" decodes as UTF-8.
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
