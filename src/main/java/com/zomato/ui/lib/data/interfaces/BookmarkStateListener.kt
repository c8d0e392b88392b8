package com.zomato.ui.lib.data.interfaces

/** Hears that the restaurant [resId] was bookmarked or un-bookmarked from [sourceId]. */
interface BookmarkStateListener {
    fun onBookmarkStateChanged(resId: String, payload: Any?, sourceId: String, isBookmarked: Boolean)
}
