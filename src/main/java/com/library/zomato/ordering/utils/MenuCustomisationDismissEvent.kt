package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when a menu item's customisation sheet is dismissed. */
object MenuCustomisationDismissEvent : EventKeyProvider {
    override fun getKey(): String = MenuCustomisationDismissEvent::class.java.canonicalName!!
}
