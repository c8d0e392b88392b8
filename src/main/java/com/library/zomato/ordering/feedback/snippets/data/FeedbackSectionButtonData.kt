package com.library.zomato.ordering.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The button closing a section of the feedback form (for example "next"). */
data class FeedbackSectionButtonData(
    @SerializedName("button") @Expose
    val buttonData: ButtonData? = null,
) : UniversalRvData, Serializable
