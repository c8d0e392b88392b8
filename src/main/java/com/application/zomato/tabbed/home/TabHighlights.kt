package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.bottomnavigationbar.TabHighlightData
import com.library.zomato.ordering.data.Tab

/**
 * The highlight of this tab: shown while the server's checksum differs from the one stored for the
 * tab's trackId (see [TabHighlightStore]); null when the server sends no highlight.
 */
val Tab.tabHighlightData: TabHighlightData?
    get() {
        val networkData = highlightNetworkData ?: return null
        val seenChecksum = TabHighlightStore.prefsHelper.getPrefs().getString(trackId, null)
        return TabHighlightData(highlightChecksum != null && highlightChecksum != seenChecksum, networkData)
    }
