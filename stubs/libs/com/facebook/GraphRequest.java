// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered from the accounts signed in through the stand-in.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /** What "me" is for each token handed out by the login stand-in. */
    private static final Map<String, JSONObject> ME = new HashMap<>();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    static synchronized void remember(String token, JSONObject me) {
        ME.put(token, me);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread with the fields asked for ("fields", comma separated; id and name by default). */
    public void executeAsync() {
        JSONObject answer = null;
        synchronized (GraphRequest.class) {
            JSONObject me = accessToken == null ? null : ME.get(accessToken.getToken());
            if (me != null) {
                answer = new JSONObject();
                String fields = parameters.getString("fields", "id,name");
                for (String field : fields.split(",")) {
                    try {
                        if (me.has(field.trim())) {
                            answer.put(field.trim(), me.get(field.trim()));
                        }
                    } catch (JSONException e) {
                        throw new FacebookException(e.getMessage());
                    }
                }
            }
        }
        JSONObject object = answer;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(object, new GraphResponse(object)));
    }
}
