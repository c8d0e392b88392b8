package com.library.zomato.ordering.dine.history.timeline.data

import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.ZDineTimelineHeaderData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the dine order history shows. Each update flag says whether its part changed; a finished
 * further page adds its [rvItems] after the rows shown.
 */
data class DineTimelinePageModel(
    val updateNitroOverlayData: Boolean = false,
    val nitroOverlayData: NitroOverlayData = NitroOverlayData(),
    val updateRvItems: Boolean = false,
    val rvItems: List<UniversalRvData> = emptyList(),
    val updatePageHeader: Boolean = false,
    val headerData: ZDineTimelineHeaderData? = null,
    val updateRequestType: Boolean = false,
    val requestType: DineTimelineRequestType? = null,
    val updateLoadMoreRequestStatus: Boolean = false,
    val loadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null
)
