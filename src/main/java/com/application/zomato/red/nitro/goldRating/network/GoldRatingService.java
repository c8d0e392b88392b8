package com.application.zomato.red.nitro.goldRating.network;

import com.application.zomato.red.unrated.GoldFeedbackDetails;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.d;
import retrofit2.http.e;
import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.s;
import retrofit2.http.u;

/**
 * Both calls take a caller-supplied path, so this one service serves any endpoint that returns
 * these container types.
 */
public interface GoldRatingService {
    @f("{path}")
    Call<GoldFeedbackDetails.Container> getFeedbackDetails(@s(encoded = true, value = "path") String path, @u Map<String, String> params);

    /**
     * Form fields travel in the map given for fields, while query parameters go in the separate
     * map.
     */
    @e
    @o("{path}")
    Call<GoldRatingResponse.ResponseContainer> postRequest(@s(encoded = true, value = "path") String path, @d HashMap<String, String> fields, @u Map<String, String> params);
}
