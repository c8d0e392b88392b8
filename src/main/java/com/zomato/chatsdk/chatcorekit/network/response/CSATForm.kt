package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The feedback form of a chat session. The form is shown only when shouldShowCsat is true;
 * otherwise the feedback's invalid-state popup takes its place.
 */
data class CSATForm(
    @SerializedName("should_show_csat")
    @Expose
    val shouldShowCsat: Boolean? = null,
    @SerializedName("feedback")
    @Expose
    val feedback: Feedback? = null
) : Serializable
