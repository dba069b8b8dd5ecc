package com.evberio.fitsw.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts params as a form to url and hands the reply, parsed as a JSON object, to the listener. A
 * reply that is not a JSON object goes to the error listener as a ParseError. The url is pointed
 * at the configured server by NetworkService.serverUrl. Add getRequest() to a Volley queue.
 */
public class VolleyJsonApiRequest {

    private final Request<JSONObject> request;

    public VolleyJsonApiRequest(String url, final Map<String, String> params,
                                final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        request = new Request<JSONObject>(Request.Method.POST, NetworkService.serverUrl(url), errorListener) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                listener.onResponse(response);
            }
        };
    }

    public Request<JSONObject> getRequest() {
        return request;
    }
}
