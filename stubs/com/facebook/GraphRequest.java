// Stands in for com.facebook.GraphRequest: the Facebook SDK's Graph API request (nothing is sent here); d is its callback and c its shrunk helper.
package com.facebook;

public class GraphRequest {
    public interface d {
    }

    public static final class Companion {
        public GraphRequest h(Object accessToken, String graphPath, org.json.JSONObject graphObject, Object callback) {
            return new GraphRequest();
        }

        /** A request for [graphPath] with [parameters]; [callback] hears the response. */
        public GraphRequest i(String graphPath, android.os.Bundle parameters, Object callback) {
            return new GraphRequest();
        }
    }

    /** Runs the request and waits for its response (nothing is sent here: the response has no body). */
    public GraphResponse c() {
        return new GraphResponse(null);
    }

    public static final Companion c = new Companion();
}
