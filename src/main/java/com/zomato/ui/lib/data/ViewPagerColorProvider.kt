package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * Pager data that gives the background to draw behind pages that bring none of their own: a
 * gradient, or else a plain colour.
 */
interface ViewPagerColorProvider {
    val defaultGradientColorData: GradientColorData?
    val defaultBackgroundColorData: ColorData?
}
