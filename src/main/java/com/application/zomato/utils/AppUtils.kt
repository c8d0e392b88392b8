package com.application.zomato.utils

import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * App-side helpers that list callers outside the app package reach without a context.
 */
object AppUtils {

    /**
     * A tap on one item of a horizontal snap rail: the item is tracked as a "tap", as other
     * snippets track theirs. A null item (no list, or a position outside it) is ignored.
     */
    @JvmStatic
    fun handleHorizontalListItem(data: UniversalRvData?) {
        if (data == null) return
        UiKitTracker.trackClick(data, "tap", null, null, null)
    }
}
