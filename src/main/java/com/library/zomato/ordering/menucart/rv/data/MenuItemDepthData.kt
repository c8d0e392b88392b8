package com.library.zomato.ordering.menucart.rv.data

/**
 * Where one item sits in the menu tree: the menu (tab) and the category that hold it.
 */
data class MenuItemDepthData(
    val menuId: String?,
    val categoryId: String?,
    val itemId: String
)
