package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A blocker to show on a page: an alert, an app-rating prompt, a tooltip, a bottom sheet or a click action, after [delay] seconds. */
data class BlockerData(
    @Expose @SerializedName("type") val type: BlockerType? = null,
    @Expose @SerializedName("alert") val alert: AlertActionData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("tooltip") val tooltip: com.zomato.ui.lib.data.tooltip.TooltipActionData? = null,
    @Expose @SerializedName("bottom_sheet") val bottomSheet: com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData? = null,
    /** Seconds the blocker waits before it shows (after the page's sheet expands). */
    @Expose @SerializedName("delay") val delay: Int? = null
) : Serializable
