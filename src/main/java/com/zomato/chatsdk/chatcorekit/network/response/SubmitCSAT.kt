package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Feedback the user submits for a conversation: the rating chosen and the answers given. */
data class SubmitCSAT(
    @SerializedName("conversationId")
    @Expose
    val conversationId: String?,
    @SerializedName("feedbackId")
    @Expose
    val feedbackId: String?,
    @SerializedName("id")
    @Expose
    val id: Int?,
    @SerializedName("feedbackRatingId")
    @Expose
    val feedbackRatingId: Int?,
    @SerializedName("answers")
    @Expose
    val answers: List<Questionnaire>?
) : Serializable
