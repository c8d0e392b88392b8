package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/**
 * Key of the event posted when an activity result arrived before the menu cart was ready and was
 * kept to be delivered later.
 */
object DeferredActivityResultEvent : EventKeyProvider {
    override fun getKey(): String = DeferredActivityResultEvent::class.java.canonicalName!!
}
