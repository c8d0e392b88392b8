/*
 * Declares the callback that reports a restaurant's new bookmark state, with optional refresh
 * details.
 */
package com.library.zomato.ordering.home

interface BookmarkStateListener {
    fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        dataToRefresh: Any? = null,
        refreshTabId: String = ""
    )
}
