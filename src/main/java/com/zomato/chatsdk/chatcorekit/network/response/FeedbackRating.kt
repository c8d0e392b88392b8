package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One rating choice of a feedback questionnaire: ids, value and name, the urls of its chosen and
 * not chosen pictures, and the questions asked after it is chosen.
 */
data class FeedbackRating(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("feedbackRatingId")
    @Expose
    val feedbackRatingId: Int? = null,
    @SerializedName("rating")
    @Expose
    val rating: Double? = null,
    @SerializedName("ratingName")
    @Expose
    val ratingName: String? = null,
    @SerializedName("selectedData")
    @Expose
    val selectedData: String? = null,
    @SerializedName("unSelectedData")
    @Expose
    val unSelectedData: String? = null,
    @SerializedName("questions")
    @Expose
    val questions: List<QuestionsAndTags>? = null
) : Serializable
