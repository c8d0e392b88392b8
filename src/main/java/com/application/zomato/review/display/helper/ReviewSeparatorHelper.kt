/*
 * Builds the default separator item used in review lists: a sushi_grey_200 line with page-side
 * horizontal padding, zero top padding and extra bottom spacing.
 */
package com.application.zomato.review.display.helper

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData

class ReviewSeparatorHelper {
    companion object {
        /**
         * Each call returns a new instance, so a caller can change its paddings without affecting
         * other separators. Paddings are pixel offsets resolved from dimension resources.
         */
        fun createDefaultSeparator() = SeparatorItemData(R.color.sushi_grey_200)
            .apply {
                sidePadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                topPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                bottomPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
    }
}
