package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Opens the tip cart of an order; [defaultTipFlag] preselects the default tip. The tracking page
 * writes the order onto it before emitting it: [resId], [orderID] (the order's tab id),
 * [orderStatus] and the most tipped amount of its tip pills.
 */
data class OpenTipCartAction(
    @Expose @SerializedName("order_id") val orderId: Int? = null,
    @Expose @SerializedName("show_shimmer") val showShimmer: Boolean = false,
    @Expose @SerializedName("tab_id") val tabId: String? = null,
    @Expose @SerializedName("default_tip_flag") val defaultTipFlag: Boolean? = null
) : ActionData, Serializable {

    var resId: Int? = null

    var orderID: String? = null

    var orderStatus: String? = null

    private var mostTipped: Double? = null

    private var mostTippedShown: Boolean = false

    /** The amount most tipped for the order's tip pills (null when the pills have none). */
    fun getMostTippedAmount(): Double? = mostTipped

    fun setMostTippedAmount(amount: Double?) {
        mostTipped = amount
    }

    /** Whether the tip pills show the most tipped amount (they have a bottom container for it). */
    fun isMostTippedAmountShown(): Boolean = mostTippedShown

    fun setMostTippedAmount(shown: Boolean) {
        mostTippedShown = shown
    }
}
