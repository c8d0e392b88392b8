package com.zomato.ui.lib.utils.rv.data

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

/**
 * A horizontal rail of snippets that snaps to its items, the kind that can page: its
 * [loadMoreConfig] says where the next page comes from, and the loaded items are appended to
 * [horizontalListItems] in place. Each instance gets its own snap helper and scroll state.
 */
class HorizontalSnapRvData(
    override var horizontalListItems: ArrayList<UniversalRvData>?,
    override var bgColor: ColorData? = null,
    override var listType: String? = null,
    override var snapHelperObject: SnapHelper = LinearSnapHelper(),
    override var isDecorationAdded: Boolean? = true,
    override var shouldAddDecoration: Boolean? = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var shouldUseStaggeredGridLayoutManager: Boolean = false,
    override var totalStaggeredGridLayoutManagerSpan: Int = BaseHorizontalSnapRvData.DEFAULT_STAGGERED_GRID_LAYOUT_MANAGER_TOTAL_SPAN,
    override val scrollData: RecyclerViewScrollData = RecyclerViewScrollData(),
    override val id: String? = null,
    override var loadMoreConfig: LoadMoreConfig? = null,
    override var lastRequestLoadMoreRequestState: UniversalAdapter.LoadMoreRequestState? = null,
    override val shouldAddCompletelyVisibleScrollListener: Boolean = false,
    override var isCompletelyVisibleScrollListenerAdded: Boolean = false,
    override var bottomText: TextData? = null,
    override var shouldUseCenterZoomLayoutManager: Boolean = false,
    override val layoutData: LayoutData? = null,
    override var gradientColorData: GradientColorData? = null
) : BaseHorizontalSnapRvData {
    /** Every new instance starts untracked. */
    override var isTracked: Boolean = false

    /** Int.MIN_VALUE until the list sets the rail's position. */
    override var position: Int = Int.MIN_VALUE
}
