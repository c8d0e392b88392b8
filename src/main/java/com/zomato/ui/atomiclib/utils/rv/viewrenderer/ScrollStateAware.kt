package com.zomato.ui.atomiclib.utils.rv.viewrenderer

/** A view holder with an inner list whose scroll position is kept while it is recycled. */
interface ScrollStateAware {
    fun saveScrollState()
    fun restoreScrollState()
}
