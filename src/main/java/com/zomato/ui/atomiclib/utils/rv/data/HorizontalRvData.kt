package com.zomato.ui.atomiclib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.SnippetBorderGradientConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider

/**
 * A horizontally scrolling list inside a list: its [items] and how the inner list looks
 * (background, spacing, layout manager kind, edge gradients).
 */
open class HorizontalRvData(
    var items: List<UniversalRvData>? = null,
    var bgColor: ColorData? = null,
    override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData(),
    val viewTag: String? = null,
    val cols: Int = 1,
    val shouldEnablePadding: Boolean = false,
    @Transient val snapHelper: SnapHelper? = null,
    /** The rail's background; kept as [snippetBackgroundConfigData]. */
    val bgType: SnippetBackgroundConfigData? = null,
    /** False keeps the rail's items unmarked as seen for impressions. */
    val markItemsAsSeen: Boolean = true
) : UniversalRvData, HorizontalListTypeData, ScrollDataProvider {

    /** The same list as [items]; setting it replaces the inner list's rows. */
    override var horizontalListItems: List<UniversalRvData>?
        get() = items
        set(value) {
            items = value
        }

    override var listType: String? = null
    /** Identifies the list among a page's rows (e.g. the cart's "csao_horizontal_section_rail"). */
    var id: String? = null
    var bgColorHex: String? = null
    var bgGradient: GradientColorData? = null
    var snippetBackgroundConfigData: SnippetBackgroundConfigData? = bgType
    var snippetBorderGradientConfigData: SnippetBorderGradientConfigData? = null
    var layoutConfigData: LayoutConfigData? = null
    @Transient
    var internalSpacingDecoration: ItemDecorationProvider? = null
    var shouldAddDecoration: Boolean? = null
    var isDecorationAdded: Boolean? = null
    var shouldUseStaggeredGridLayoutManager: Boolean = false
    var totalStaggeredGridLayoutManagerSpan: Int = 1
    var shouldClipToPadding: Boolean = true
    var isOverScrollModeEnabled: Boolean = true
    var shouldStopVideosOnScroll: Boolean = false
    /** State of the last load-more request of the inner list, restored into its adapter on bind. */
    var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null
    /** Tracking of the list as a whole, as the other rows carry it. */
    var trackingDataList: List<TrackingData>? = null
}
