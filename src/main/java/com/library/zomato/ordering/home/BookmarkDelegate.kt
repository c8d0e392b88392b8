package com.library.zomato.ordering.home

import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.api.ApiResultListener
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Hears the answers of the bookmark calls a page sent through [BookmarkManager]: a failed call
 * takes the toggle back and tells [listener] the restaurant's state is the old one again.
 * Registered with [ApiListenerRegistry] while the page lives.
 */
class BookmarkDelegate(private val listener: BookmarkStateListener) : ApiResultListener {

    /** The toggles whose calls are on their way, by restaurant id. */
    private val pending = HashMap<Int, ToggleButtonData>()

    fun onBookmarkRequested(resId: Int, data: ToggleButtonData) {
        pending[resId] = data
    }

    override fun onDataLoaded(code: Int, id: Int, entityId: Int, data: Any?, message: String?, source: String?, success: Boolean) {
        if (code != ApiListenerRegistry.CODE_WISHLIST_UPDATED) return
        val toggle = pending.remove(id) ?: return
        if (success) return
        val bookmarked = entityId != 1
        toggle.isSelected = bookmarked
        listener.updateRestaurantBookmarkState(bookmarked, id.toString(), toggle, source.orEmpty())
    }

    override fun onStatusChanged(code: Int, id: Int, data: Any?) = Unit
}
