package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** A button of an action sheet. */
data class ActionSheetButtonData(
    @Expose @SerializedName("click_action") val clickAction: com.zomato.ui.atomiclib.data.action.ActionItemData? = null
) : Serializable
