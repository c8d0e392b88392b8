/*
 * Holds a horizontal, scrollable row of pill items for a list, with optional lead and trail filter
 * button states and display options such as a gradient, centring, background colour and layout
 * config. Besides the constructor values, it carries mutable fields for list position, tracking
 * and a pending scroll.
 */
package com.library.zomato.ordering.searchv14.data

import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableData
import com.zomato.ui.atomiclib.utils.rv.data.PositionedRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRendererPayload.Action.ScrollToPosition

data class HorizontalPillRvData(
    override val horizontalListItems: List<UniversalRvData>,
    override val leadFilterButtonState: FilterObject.FilterButtonState?,
    override val trailFilterButtonState: FilterObject.FilterButtonState?,
    override val listType: String? = null,
    var shouldShowGradient: Boolean? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var backgroundColor: Int? = null,
    var shouldCenterAlign: Boolean? = null,
    override var id: String? = null
    ): LeadTrailFilterData, UniversalRvData, PositionedRvData, IdentifiableData, BgColorProvider {
    /**
     * This is declared in the body, not the constructor, so equals, hashCode, copy and toString
     * ignore it, as they do isTracked and position.
     */
    var scrollToPosition: ScrollToPosition? = null
    internal var isTracked: Boolean = false
    /**
     * Defaults to Int.MIN_VALUE, which no real list index can take, so an unset position is never
     * mistaken for index 0.
     */
    override var position: Int = Int.MIN_VALUE
}
