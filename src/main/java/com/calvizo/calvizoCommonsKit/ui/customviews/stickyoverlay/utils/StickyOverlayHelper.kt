package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Decides which of a list's items stick to the top (header) or the bottom (footer) of the list
 * while it scrolls: each map goes from an item's position in [items] to that item. Null means the
 * page has no such sticky items.
 */
interface StickyOverlayHelper {

    fun getHeaderStickyMap(items: List<UniversalRvData>): Map<Int, UniversalRvData>?

    fun getFooterStickyMap(items: List<UniversalRvData>): Map<Int, UniversalRvData>?
}
