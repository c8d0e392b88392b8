package com.zomato.ui.lib.utils

import android.content.Context
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Builds views of type [T] ahead of time (e.g. while a page loads) so lists can take them
 * instead of inflating during scroll.
 */
interface ViewPreloader<T> {
    /** Builds about [count] views for [parent] with the context in [contextRef], if still alive. */
    fun preloadViews(contextRef: WeakReference<Context?>, count: Int, parent: ViewGroup)

    /** Drops every preloaded view. */
    fun clearCache()
}
