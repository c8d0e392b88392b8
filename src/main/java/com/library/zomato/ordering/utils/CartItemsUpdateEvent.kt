package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when the items of a cart change, so that the cached cart items are updated. */
object CartItemsUpdateEvent : EventKeyProvider {
    override fun getKey(): String = CartItemsUpdateEvent::class.java.canonicalName!!
}
