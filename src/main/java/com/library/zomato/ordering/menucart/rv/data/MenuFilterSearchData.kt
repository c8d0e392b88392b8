package com.library.zomato.ordering.menucart.rv.data

import androidx.annotation.ColorRes
import com.application.zomato.R
import com.library.zomato.ordering.data.FilterSearchColorConfig
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The menu's filter and search bar row: the filter pills it offers (FilterObject.FilterItem), whether the search icon
 * shows and whether the pure-veg toggle is on. [bgColor] and [itemColor] are color resources;
 * [tooltipText] is shown once over the filters and [isTracked] marks the row's impression as sent.
 */
class MenuFilterSearchData(
    var searchIconVisibility: Boolean = true,
    val availableFilters: List<*>? = null,
    val colorConfig: FilterSearchColorConfig? = null,
    val pureVeg: Boolean = false,
    @ColorRes val bgColor: Int = R.color.sushi_indigo_050,
    @ColorRes val itemColor: Int? = null,
    val tooltipText: String? = null,
    var isTracked: Boolean = false
) : UniversalRvData {

    /** The row's background as a color int. */
    val defaultBgColorInt: Int
        get() = ResourceHelper.getColor(bgColor)
}
