package com.zomato.ui.lib.organisms.snippets.viewpager2

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ViewPagerColorProvider
import com.zomato.ui.lib.organisms.snippets.models.LayoutData

/**
 * autoScrollDuration has no default, so every caller must pass it, even as null. Position,
 * scroll-state and visibility fields are vars so pager state can be updated on this same instance.
 */
data class ZViewPagerV2Data(
    override val items: List<UniversalRvData>?,
    val layoutData: LayoutData? = null,
    val shouldShowBottomDotsIndicatorBg: Boolean = false,
    var cornerRadius: Int? = null,
    override var currentPosition: Int = 0,
    override var nextPosition: Int = 0,
    override var enableAutoScroll: Boolean = true,
    var enableSmoothScroll: Boolean = false,
    var autoScrollCancellationViaTouchEnabled: Boolean = false,
    var autoScrollDuration: Double?,
    override var pagerScrollState: Int? = null,
    override var isPageVisible: Boolean = false,
    val isCyclic: Boolean? = null,
    override var defaultBackgroundColorData: ColorData? = null,
    override var defaultGradientColorData: GradientColorData? = null
) : BaseSnippetData(), BaseViewPagerData, ViewPagerSnippetState, ViewPagerColorProvider {

    /** Whether the pages beside the current one peek in (kept for the pager view; off by default). */
    var isPreviewEnabled: Boolean = false

    /** Whether the page dots are shown. */
    var shouldShowIndicator: Boolean = true

    /**
     * A pager of [items] built from its settings: [shouldAutoScroll] turns auto scroll on, every
     * [autoScrollDelayMillis] ms (kept in seconds as [autoScrollDuration]), and [isInfiniteScroll]
     * makes it cyclic.
     */
    constructor(
        items: List<UniversalRvData>?,
        layoutData: LayoutData?,
        isPreviewEnabled: Boolean,
        cornerRadius: Int?,
        shouldAutoScroll: Boolean,
        shouldShowIndicator: Boolean = true,
        autoScrollDelayMillis: Long?,
        isInfiniteScroll: Boolean? = null
    ) : this(
        items = items,
        layoutData = layoutData,
        cornerRadius = cornerRadius,
        enableAutoScroll = shouldAutoScroll,
        autoScrollDuration = autoScrollDelayMillis?.let { it / 1000.0 },
        isCyclic = isInfiniteScroll
    ) {
        this.isPreviewEnabled = isPreviewEnabled
        this.shouldShowIndicator = shouldShowIndicator
    }
}
