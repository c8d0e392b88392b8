package com.zomato.ui.android.sticky

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** What a page with a pinned header tells its sticky decoration. */
object StickyHeadHelper {

    interface Callback : StickyItemDecoration.Listener {
        /** Whether the page shows a pinned header at all. */
        fun shouldShowStickyHeader(): Boolean = true

        override fun scrollToItem(item: UniversalRvData)
    }
}
