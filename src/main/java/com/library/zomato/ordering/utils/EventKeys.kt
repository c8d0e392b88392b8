package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/**
 * Event bus channels of the ordering flows. Each channel's key is its own name, so posts and
 * subscriptions on the same channel meet, and different channels never do.
 */
class NamedEventKey(private val name: String) : EventKeyProvider {
    override fun getKey(): String = name
}

object EventKeys {
    /** Posted when a gold membership was unlocked. */
    @JvmField
    val GOLD_UNLOCK_EVENT: EventKeyProvider = NamedEventKey("gold_unlock_event")

    /** Posted when a bookmark collection changed. */
    @JvmField
    val COLLECTION_UPDATED: EventKeyProvider = NamedEventKey("collection_updated")
}

object CommonEventKeys {
    @JvmField
    val EVENT_KEY: EventKeyProvider = NamedEventKey("common_event")
}

object ZomatoEventKeys {
    @JvmField
    val EVENT_KEY: EventKeyProvider = NamedEventKey("app_event")
}

object OrderingEventKeys {
    /** Asks the open ordering pages to refresh; the event's data says which. */
    @JvmField
    val refreshPageEvent: EventKeyProvider = NamedEventKey("ordering_refresh_page_event")
}

object SearchEventKeys {
    @JvmField
    val SEARCH_PAGE_EVENT: EventKeyProvider = NamedEventKey("search_page_event")
}

/** The user logged in or out. */
object UserLoginEvent : EventKeyProvider {
    override fun getKey(): String = "user_login_event"
}

/** A cart's items changed. */
object CartUpdateEvent : EventKeyProvider {
    override fun getKey(): String = "cart_update_event"
}

/** The user's gold membership state changed. */
object GoldStatusEvent : EventKeyProvider {
    override fun getKey(): String = "gold_status_event"
}

/** The selected delivery location changed. */
object LocationUpdateEvent : EventKeyProvider {
    override fun getKey(): String = "location_update_event"
}

/**
 * The user picked a new customisation for a cart item; the event's data is the
 * CustomiseItemSelectResultModel of the choice.
 */
object CustomizationChangedEvent : EventKeyProvider {
    override fun getKey(): String = "customization_changed_event"
}
