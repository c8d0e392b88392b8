package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Pager data: its pages, the current and next page, scroll state and whether it is on screen. */
interface BaseViewPagerData {
    val items: List<UniversalRvData>?
    var currentPosition: Int
    var nextPosition: Int
    var pagerScrollState: Int?
    var isPageVisible: Boolean
}
