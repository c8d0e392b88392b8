package com.library.zomato.ordering.data

/** An offer whose unlock popup competes with others by [priority]; higher wins, null ranks last. */
interface OfferPopupPriorityInterface {
    val priority: Int?
}
