package com.application.zomato.zomatoPayV3.data

import java.io.Serializable

/** What the pay-at-restaurant cart is opened with: the params the opener passed (sent with the cart call). */
class ZomatoPayV3InitModel(
    val queryParams: HashMap<Any, Any>? = null
) : Serializable {
    /** The bill being paid ("order_id" of the opening params). */
    val orderId: String?
        get() = queryParams?.get("order_id")?.toString()
}
