package com.application.zomato.zomatoPayV2.cartPage.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the pay-at-restaurant cart is opened with (under [KEY] in the screen's extras): the order
 * (bill) being paid, the restaurant, where the user came from, and params every cart request sends.
 */
class ZomatoPayV2CartInitModel(
    @Expose @SerializedName("order_id") val orderId: String? = null,
    @Expose @SerializedName("res_id") val resId: Int? = null,
    @Expose @SerializedName("source") val source: String? = null,
    @Expose @SerializedName("post_params") val postParams: HashMap<String, String>? = null
) : Serializable {
    companion object {
        const val KEY = "init_model"
    }
}
