package com.library.zomato.ordering.menucart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.newpromos.view.PromoActivity
import java.io.Serializable

/**
 * What the promos page is opened with from the cart; the page sends it as JSON with its promos
 * request: the restaurant, how the order is fulfilled, the cart's postback params, the picked
 * payment method and the order's cost.
 */
data class PromoActivityIntentModel(
    @Expose @SerializedName("res_id") val resId: Int,
    @Expose @SerializedName("payment_method_id") val paymentMethodId: String? = null,
    @Expose @SerializedName("order_type") val orderType: String? = null,
    @Expose @SerializedName("postback_params") val cartPostBackParams: String? = null,
    @Expose @SerializedName("payment_method") val paymentId: String? = null,
    @Expose @SerializedName("order_cost") val orderCost: String? = null,
    @Expose @SerializedName("payment_method_type") val paymentMethodType: String? = null,
    @Expose @SerializedName("business_type") val businessType: PromoActivity.BusinessType = PromoActivity.BusinessType.ORDER
) : Serializable
