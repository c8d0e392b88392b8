/*
 * Defines the data contract for a horizontally scrolling, snapping list row in a recycler view.
 * One interface merges the universal item type with action, spacing, gradient, background, scroll,
 * binding, list-type and position roles, and restates several inherited properties with concrete
 * types. It also adds its own members for the snap helper, the layout manager choice, decoration,
 * load-more and visibility-listener state. The companion holds the default span count that
 * implementations can fall back on.
 */
package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.SnapHelper

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListTypeData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.PositionProvider
import com.zomato.ui.atomiclib.utils.rv.data.RvDataMarker
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

interface BaseHorizontalSnapRvData : UniversalRvData,
    ActionProvider,
    SpacingConfigurationHolder,
    RvDataMarker, GradientColorProvider, BgColorProvider, ScrollDataProvider, SnippetDataBinder, HorizontalListTypeData, PositionProvider {

    /**
     * An inherited or declared val may still be overridden as a var, as the circular variant does
     * for these items.
     */
    override val horizontalListItems: List<UniversalRvData>?
    override var bgColor: ColorData?
    override val listType: String?
    var snapHelperObject: SnapHelper
    /**
     * Both decoration flags are nullable, so code reading them must handle null as well as true
     * and false.
     */
    var isDecorationAdded: Boolean?
    var shouldAddDecoration: Boolean?
    override val spacingConfiguration: SpacingConfiguration?
    var shouldUseStaggeredGridLayoutManager: Boolean
    /**
     * This pairs with the staggered-grid flag above, and the companion supplies 1 as the default.
     */
    var totalStaggeredGridLayoutManagerSpan: Int
    override val scrollData: RecyclerViewScrollData
    override val id: String?
    var loadMoreConfig: LoadMoreConfig?
    var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState?
    val shouldAddCompletelyVisibleScrollListener: Boolean
    /**
     * This is a var, unlike the flag above it, so it can be flipped once a listener is attached.
     */
    var isCompletelyVisibleScrollListenerAdded: Boolean
    var bottomText: TextData?
    var shouldUseCenterZoomLayoutManager: Boolean
    val layoutData: LayoutData?
    override var gradientColorData: GradientColorData?
    override var position: Int
    var isTracked: Boolean
    companion object {
        /**
         * A span of one lays out a staggered grid as a single row when it scrolls horizontally.
         */
        const val DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN = 1
    }
}
