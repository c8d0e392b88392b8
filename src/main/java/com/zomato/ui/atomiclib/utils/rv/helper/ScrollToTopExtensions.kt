package com.zomato.ui.atomiclib.utils.rv.helper

import androidx.recyclerview.widget.RecyclerView

/** Scrolls this list to its first item; false when there was nothing to scroll. */
fun RecyclerView?.scrollToTop(adapter: RecyclerView.Adapter<*>?): Boolean =
    ScrollToTopHelper.scrollToTop(this, adapter)

/** Brings [recyclerView] back to its first item, as a screen does when asked to go to its top. */
fun resetMergeType(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?): Boolean =
    ScrollToTopHelper.scrollToTop(recyclerView, adapter)
