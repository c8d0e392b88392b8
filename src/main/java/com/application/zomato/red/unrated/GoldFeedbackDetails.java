package com.application.zomato.red.unrated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Feedback details of the unrated gold visits. The api and the response cache
 * (RED_UNRATED_VISITS) hand it over in a {@link Container}.
 */
public final class GoldFeedbackDetails implements Serializable {

    /**
     * Holds the body under the top-level "response" key, as the gold rating post call does.
     */
    public static final class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private GoldFeedbackDetails response;

        public final GoldFeedbackDetails getResponse() {
            return response;
        }
    }
}
