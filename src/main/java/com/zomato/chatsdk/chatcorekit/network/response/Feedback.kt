package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Feedback asked for at the end of a chat session: the titles of the rating, form and
 * questionnaire steps.
 */
data class Feedback(
    @SerializedName("rating_title")
    @Expose
    val ratingTitle: String? = null,
    @SerializedName("form_title")
    @Expose
    val formTitle: String? = null,
    @SerializedName("questionnaire_title")
    @Expose
    val questionnaireTitle: String? = null
) : Serializable
