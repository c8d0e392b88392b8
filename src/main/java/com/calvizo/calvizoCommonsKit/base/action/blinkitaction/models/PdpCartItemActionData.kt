package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Action payload that opens the product page of a cart line: [cartItem] is the cart line (the
 * quick-delivery cart's item, which carries the product and merchant ids) and [variantId] the
 * variant to show.
 */
data class PdpCartItemActionData(
    @Expose @SerializedName("cart_item") val cartItem: Any? = null,
    @Expose @SerializedName("variant_id") val variantId: String? = null
) : ActionData
