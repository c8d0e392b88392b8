package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Event key of the gift card screens; the key is this object's canonical class name. */
object GiftCardEvent : EventKeyProvider {
    override fun getKey(): String = GiftCardEvent::class.java.canonicalName
}
