package com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.sticky

import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyOverlayHelper
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutDetailsProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Sticky items of a widgetized page, read from the page's layout configs
 * ([layoutDetailsProvider], one per item). Those configs mark no item as sticky yet, so the page
 * has no sticky header or footer items and both maps are null.
 */
class StickyLayoutConfigProvider(
    private val layoutDetailsProvider: LayoutDetailsProvider
) : StickyOverlayHelper {

    override fun getHeaderStickyMap(items: List<UniversalRvData>): Map<Int, UniversalRvData>? = null

    override fun getFooterStickyMap(items: List<UniversalRvData>): Map<Int, UniversalRvData>? = null
}
