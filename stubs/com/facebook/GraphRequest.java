// Stands in for com.facebook.GraphRequest: the Facebook SDK's Graph API request (nothing is sent here); d is its callback and c its shrunk helper.
package com.facebook;

public class GraphRequest {
    public interface d {
    }

    public static final class Companion {
        public GraphRequest h(Object accessToken, String graphPath, org.json.JSONObject graphObject, Object callback) {
            return new GraphRequest();
        }
    }

    public static final Companion c = new Companion();
}
