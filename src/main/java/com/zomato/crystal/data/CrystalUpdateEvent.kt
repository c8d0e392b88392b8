package com.zomato.crystal.data

import com.zomato.commons.events.EventKeyProvider

/** The event key of an update of an order's tracking (crystal) page; the menu page listens for it. */
object CrystalUpdateEvent : EventKeyProvider {
    override fun getKey(): String = "crystal_update_event"
}
