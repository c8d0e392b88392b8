package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted on the commons event bus when the quantities in a cart change, so that screens showing cart counts reload them. */
object CartQuantityChangedEvent : EventKeyProvider {
    override fun getKey(): String = CartQuantityChangedEvent::class.java.canonicalName!!
}
