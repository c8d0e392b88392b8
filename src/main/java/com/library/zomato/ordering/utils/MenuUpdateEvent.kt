package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when the menu shown must be brought up to date (its items or prices changed elsewhere). */
object MenuUpdateEvent : EventKeyProvider {
    override fun getKey(): String = "menu_update_event"
}
