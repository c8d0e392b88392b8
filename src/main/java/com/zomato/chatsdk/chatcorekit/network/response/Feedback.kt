package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

/**
 * Feedback asked for at the end of a chat session: the titles of the rating, form and
 * questionnaire steps, the popup shown once the feedback is submitted, and the popup shown in place
 * of the form when the session can no longer be rated, and the ratings to pick from (each with
 * the questions asked after it is picked).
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
    val questionnaireTitle: String? = null,
    @SerializedName("submit_success_popup")
    @Expose
    val submitSuccessPopup: AlertData? = null,
    @SerializedName("invalid_state_popup")
    @Expose
    val invalidStatePopup: AlertData? = null,
    @SerializedName("questionnaire")
    @Expose
    val questionnaire: List<FeedbackRating>? = null
) : Serializable {
    /** The rating the user picked on the form; its questions are the ones asked and answered. */
    @Transient
    var selectedFeedbackRating: FeedbackRating? = null
}
