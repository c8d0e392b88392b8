package com.library.zomato.ordering.menucart.rv

import com.library.zomato.ordering.menucart.rv.data.MenuSubcategoryRailItemData

/**
 * Content of the subcategory rail shown under the menu tabs: its [items] and the id of the
 * category header it belongs to. Items may be null when only the header is known.
 */
data class MenuSubcategoryRailData(
    val items: List<MenuSubcategoryRailItemData>?,
    val headerId: String?
)
