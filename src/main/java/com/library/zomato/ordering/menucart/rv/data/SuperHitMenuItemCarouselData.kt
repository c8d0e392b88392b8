package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The superhit dishes shown as one auto-scrolling carousel row of the menu. Auto scroll is on
 * until the user touches the carousel, after which it stays off for this row.
 */
class SuperHitMenuItemCarouselData(
    val items: List<UniversalRvData>,
    val indicatorColorData: ColorData? = null
) : UniversalRvData {

    @set:JvmName("updateAutoScrollEnabled")
    var isAutoScrollEnabled: Boolean = true

    fun setAutoScrollEnabled(enabled: Boolean) {
        isAutoScrollEnabled = enabled
    }
}
