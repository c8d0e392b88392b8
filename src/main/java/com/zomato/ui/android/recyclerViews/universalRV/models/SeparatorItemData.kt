package com.zomato.ui.android.recyclerViews.universalRV.models

import androidx.annotation.ColorRes
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A horizontal separator line in a universal list. [colorRes] is the line colour (0 for the
 * default), [bgColorData] the colour around it; paddings are in pixels, and a [sidePadding] of
 * [Int.MIN_VALUE] leaves the renderer's default inset.
 */
class SeparatorItemData @JvmOverloads constructor(
    @ColorRes var colorRes: Int = 0
) : UniversalRvData {
    var separatorType: Int = 0
    var sidePadding: Int = Int.MIN_VALUE
    var topPadding: Int = 0
    var bottomPadding: Int = 0
    var bgColorData: ColorData? = null

    fun setSidePadding(sidePadding: Int): SeparatorItemData {
        this.sidePadding = sidePadding
        return this
    }
}
