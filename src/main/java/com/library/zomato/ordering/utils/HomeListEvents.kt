package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** A saved address was added, edited or removed. */
object AddressUpdateEvent : EventKeyProvider {
    override fun getKey(): String = "address_update_event"
}

/** Asks the open home lists to reload; the event's data may name the keys to refresh. */
object HomeRefreshEvent : EventKeyProvider {
    override fun getKey(): String = "home_refresh_event"
}

/** The state of a running order changed. */
object OrderStatusEvent : EventKeyProvider {
    override fun getKey(): String = "order_status_event"
}
