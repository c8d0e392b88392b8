package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** Opens the tip cart of an order; [defaultTipFlag] preselects the default tip. */
data class OpenTipCartAction(
    @Expose @SerializedName("order_id") val orderId: String? = null,
    @Expose @SerializedName("show_shimmer") val showShimmer: Boolean = false,
    @Expose @SerializedName("tab_id") val tabId: String? = null,
    @Expose @SerializedName("default_tip_flag") val defaultTipFlag: Boolean? = null
) : ActionData, Serializable
