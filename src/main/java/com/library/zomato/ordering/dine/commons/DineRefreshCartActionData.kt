package com.library.zomato.ordering.dine.commons

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutRefreshTypes
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Payload of the "dining_refresh_cart" action: how the checkout cart refreshes (the whole page or
 * only the rows in [refreshIdList]) and, for option taps, the option's key and the postback value
 * sent under it.
 */
data class DineRefreshCartActionData(
    @Expose
    @SerializedName("refresh_type")
    val refreshType: DineCheckoutRefreshTypes? = null,
    @Expose
    @SerializedName("refresh_ids")
    val refreshIdList: List<String>? = null,
    @Expose
    @SerializedName("option_key")
    val optionKey: String? = null,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null
) : ActionData
