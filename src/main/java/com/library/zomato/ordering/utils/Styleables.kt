package com.library.zomato.ordering.utils

import com.application.zomato.R

/**
 * Attribute sets read through obtainStyledAttributes. Results are indexed by position, and the
 * ids stay in ascending (alphabetical) order as the framework expects.
 */
object Styleables {
    /**
     * Star rating row: 0 betweenSpacing (star margin), 1 customStarSize, 2 customSubtitleTextSize,
     * 3 customTextSize, 4 dimenConfig (size preset name), 5 starDefaultColor, 6 starFilledColor.
     */
    @JvmField
    val starRatingViewAttrs = intArrayOf(
        R.attr.betweenSpacing, R.attr.customStarSize, R.attr.customSubtitleTextSize,
        R.attr.customTextSize, R.attr.dimenConfig, R.attr.starDefaultColor, R.attr.starFilledColor,
    )
}
