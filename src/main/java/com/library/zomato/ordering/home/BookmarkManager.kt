package com.library.zomato.ordering.home

import com.library.zomato.ordering.api.ApiListenerRegistry
import com.zomato.ui.lib.data.button.ToggleButtonData

/** Bookmarks (wishlists) restaurants from their bookmark toggles. */
object BookmarkManager {

    /**
     * Flips the bookmark toggle [data] of the restaurant it names (its id), shows the new state
     * at once through [listener], and sends it to the server from [sourceId]; [delegate] hears the
     * answer and takes the state back if the call failed. A toggle without a restaurant id does
     * nothing.
     */
    @JvmStatic
    fun updateBookmarkState(
        data: ToggleButtonData,
        sourceId: String?,
        listener: BookmarkStateListener,
        delegate: BookmarkDelegate
    ) {
        val resIdText = data.id ?: return
        val resId = resIdText.toIntOrNull() ?: return
        val bookmarked = !data.isSelected
        data.isSelected = bookmarked
        delegate.onBookmarkRequested(resId, data)
        listener.updateRestaurantBookmarkState(bookmarked, resIdText, data, sourceId.orEmpty())
        ApiListenerRegistry.updateWishlist(sourceId.orEmpty(), CONTEXT_MENU, resId, bookmarked)
    }

    private const val CONTEXT_MENU = "menu"
}
