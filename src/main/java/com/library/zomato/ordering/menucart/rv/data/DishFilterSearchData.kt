/*
 * Row model for the menu's dish filter and search bar. It holds a veg-only flag, the filters
 * offered, colours and search icon visibility, which is shown by default.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.FilterSearchColorConfig
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class DishFilterSearchData (
        val pureVeg : Boolean,
        val availableFilters : List<FilterObject.FilterItem>?,
        val colorConfig: FilterSearchColorConfig? = null,
        var searchIconVisibility: Boolean = true): UniversalRvData
