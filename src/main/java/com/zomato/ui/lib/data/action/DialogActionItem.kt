package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** One button of an alert dialog: its label, the action type it reports and the action it runs. */
data class DialogActionItem(
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("click_action") val clickActionItemData: ActionItemData? = null,
    @Expose @SerializedName("is_default_action") val isDefaultAction: Boolean? = null
) : Serializable
