package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** The dine events' key under the name some posters use; it is [DineEventKey]'s key. */
object DineEventType : EventKeyProvider {
    override fun getKey(): String? = DineEventKey.getKey()
}
