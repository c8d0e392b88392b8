package com.application.zomato.tabbed.bottomnavigationbar

import com.library.zomato.ordering.data.TabHighlightNetworkData

/**
 * The highlight state of one bottom tab: whether the highlight shows, and what it shows (a tag or
 * the default dot) as the server sent it. Clearing a tab's highlight only turns [showHighlight] off.
 */
data class TabHighlightData(
    var showHighlight: Boolean,
    val highlightNetworkData: TabHighlightNetworkData
)
