package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when the home screen's instant cart should be reloaded from the saved cart. */
object InstantCartRefreshEvent : EventKeyProvider {
    override fun getKey(): String = InstantCartRefreshEvent::class.java.canonicalName!!
}
