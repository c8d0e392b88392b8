package com.zomato.library.mediakit.reviews.api

import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The write-review page's calls. */
interface ReviewApi {

    /**
     * The sections of the write-review page for one kind of experience (for example delivery or
     * dining), fitted to the review text written so far.
     */
    @GET("review/sections.json")
    fun fetchReviewSections(
        @Query("experience_type") experienceType: String?,
        @Query("text") text: String
    ): Call<ReviewSectionItem>

    /** The review [providerReviewId] in the user's language. */
    @FormUrlEncoded
    @POST("review/translate.json")
    fun translateReview(@Field("provider_review_id") providerReviewId: String): Call<ResponseBody>

    /** The user's verdict ([selectedFeedback]) on a translation of a review from [languageShown] to [languageToShow]. */
    @FormUrlEncoded
    @POST("review/translation_feedback.json")
    fun sendTranslationFeedback(
        @Field("provider_review_id") providerReviewId: String,
        @Field("rating") overallRating: Int,
        @Field("language_shown") languageShown: String,
        @Field("language_to_show") languageToShow: String,
        @Field("feedback") selectedFeedback: String
    ): Call<ResponseBody>
}
