package com.zomato.android.zcommons.fragment.helper

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A list page that can bring one of its items into view. */
interface ScrollToTopHandler {
    fun scrollToItem(data: UniversalRvData)
}
