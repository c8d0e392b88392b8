package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when the menu's cart is brought to the foreground. */
object CartForegroundEvent : EventKeyProvider {
    override fun getKey(): String = CartForegroundEvent::class.java.canonicalName!!
}
