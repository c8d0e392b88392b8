/*
 * Holds the reply to a rating request as Gson reads it from JSON: a status, a message and an
 * aerobar_response string. ResponseContainer unwraps the object under the top-level "response"
 * key.
 */
package com.application.zomato.red.nitro.goldRating.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoldRatingResponse {

    @Expose
    @SerializedName("aerobar_response")
    private String aerobarResponse;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The service's POST returns this wrapper, so callers call getResponse to reach the fields.
     */
    public final class ResponseContainer {
        @Expose
        @SerializedName("response")
        private GoldRatingResponse response;

        public final GoldRatingResponse getResponse() {
            return response;
        }
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }
}
