package com.library.zomato.ordering.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A checkbox line of the feedback form, with an optional info icon after its text. */
data class FeedbackCheckboxSnippetData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("is_checked") @Expose
    var isChecked: Boolean = false,
    @SerializedName("suffix_icon") @Expose
    val suffixIcon: IconData? = null,
) : UniversalRvData, Serializable
