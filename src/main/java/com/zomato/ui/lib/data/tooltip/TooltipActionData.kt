package com.zomato.ui.lib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Shows a tooltip anchored to the view [viewId], after [delayInSec] seconds. */
data class TooltipActionData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("icon") val iconData: IconData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("view_id") val viewId: String? = null,
    @Expose @SerializedName("delay_in_sec") val delayInSec: Int? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null
) : ActionData, Serializable
