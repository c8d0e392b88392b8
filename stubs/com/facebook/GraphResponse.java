// Stands in for com.facebook.GraphResponse: the Facebook SDK's Graph API response; b is its JSON body (null: none, as nothing is sent here) and c_3 its error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    public final JSONObject b;

    /** The request's error (null: none). */
    public final Object c_3;

    public GraphResponse(JSONObject body) {
        this(body, null);
    }

    public GraphResponse(JSONObject body, Object error) {
        this.b = body;
        this.c_3 = error;
    }
}
