package com.library.zomato.ordering.menucart.models

/** How an order is fulfilled; [deliveryModePickup] is the "delivery_mode" value that names it in links and bundles. */
enum class OrderType(val deliveryModePickup: String) {
    DELIVERY("delivery"),
    PICKUP("pickup"),
    DINEOUT("dineout")
}
