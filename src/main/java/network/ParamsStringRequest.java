package network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.Map;

// POSTs the map as form fields to url and hands the body, as a String, to the listener
public class ParamsStringRequest extends x2.m_2<String> {

    private final Map<String, String> params;
    private final x2.o_2.b_2<String> listener;

    public ParamsStringRequest(String url, Map<String, String> params, x2.o_2.b_2<String> listener, x2.o_2.a_2 errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
