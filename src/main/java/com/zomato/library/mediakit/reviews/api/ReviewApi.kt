package com.zomato.library.mediakit.reviews.api

import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.http.GET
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
}
