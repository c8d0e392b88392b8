package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when an item of the home screen's instant cart is added, changed or removed, so that the instant cart takes it in. */
object InstantCartUpdateEvent : EventKeyProvider {
    override fun getKey(): String = InstantCartUpdateEvent::class.java.canonicalName!!
}
