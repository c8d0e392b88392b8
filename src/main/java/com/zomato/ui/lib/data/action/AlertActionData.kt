package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Shows a native alert dialog with a positive and an optional negative button. */
data class AlertActionData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("image") val image: String? = null,
    @Expose @SerializedName("positive_action") val postivedialogActionItem: DialogActionItem? = null,
    @Expose @SerializedName("negative_action") val negativedialogActionItem: DialogActionItem? = null,
    @Expose @SerializedName("dismiss_action_type") val dismissedActionType: String? = null,
    @Expose @SerializedName("cancellable") val cancellable: Boolean = true
) : ActionData, Serializable
