package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Key of the event posted when a menu item's customisation sheet opens. */
object MenuCustomisationOpenEvent : EventKeyProvider {
    override fun getKey(): String = MenuCustomisationOpenEvent::class.java.canonicalName!!
}
