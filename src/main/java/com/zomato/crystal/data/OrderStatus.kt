package com.zomato.crystal.data

/**
 * Stage of an order as the tracking page receives it; the server sends the constant's name.
 * Only the stages the page acts on are listed, so any other value parses as null.
 */
enum class OrderStatus {
    PAYMENT_INCOMPLETE,
    RUNNR_PLACING_ORDER,
    IN_KITCHEN_RIDER_ASSIGNED,
    IN_KITCHEN_RIDER_ARRIVED,
    ON_THE_WAY,
    DELIVERED,
    REJECTED
}
