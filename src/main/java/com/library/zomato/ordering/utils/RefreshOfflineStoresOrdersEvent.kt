package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted on the commons event bus when the orders of offline stores have to be fetched again. */
object RefreshOfflineStoresOrdersEvent : EventKeyProvider {
    override fun getKey(): String = RefreshOfflineStoresOrdersEvent::class.java.canonicalName!!
}
