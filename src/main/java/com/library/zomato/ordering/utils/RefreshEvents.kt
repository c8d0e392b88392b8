package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKeyProvider

/** Event bus channels of page refreshes. */
object RefreshEvents {

    /** A page refresh was asked for (e.g. by a "refresh_pages" action); open pages listening reload. */
    @JvmField
    val pageRefreshEvent: EventKeyProvider = NamedEventKey("page_refresh_event")
}
