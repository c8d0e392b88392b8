package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.MenuReviewData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One card of the menu's review rail: the review at [position], its title cut to [maxLines] so
 * that every card of the rail is as tall as the longest title needs.
 */
data class MenuReviewRVData(
    val data: MenuReviewData.ReviewItem,
    val position: Int,
    val maxLines: Int = 1
) : UniversalRvData
