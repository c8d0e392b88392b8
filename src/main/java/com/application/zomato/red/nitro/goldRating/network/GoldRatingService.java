/*
 * Retrofit interface for the rating screens. Both calls take an already-encoded relative path, so
 * the caller picks the endpoint. The GET loads feedback details; the POST sends form fields in the
 * body and params in the query string.
 */
package com.application.zomato.red.nitro.goldRating.network;

import com.application.zomato.red.unrated.GoldFeedbackDetails;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GoldRatingService {
    @GET("{path}")
    Call<GoldFeedbackDetails.Container> getFeedbackDetails(@Path(encoded = true, value = "path") String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Call<GoldRatingResponse.ResponseContainer> postRequest(@Path(encoded = true, value = "path") String path, @FieldMap HashMap<String, String> fields, @QueryMap Map<String, String> params);
}
