package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Shows a toast with [message], or the text of [title] when there is no message. */
data class ToastActionData(
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("title") val title: com.zomato.ui.atomiclib.data.text.TextData? = null,
    @Expose @SerializedName("duration") val durationType: ToastDuration? = null,
    @Expose @SerializedName("should_provide_feedback") val shouldProvideFeedback: Boolean? = null
) : ActionData, Serializable
