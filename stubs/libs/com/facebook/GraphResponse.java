// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The answer, or null when the token is not known. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
