package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.android.fab.MenuFab

/**
 * Content of the menu's floating category button: its list [items], whether the list opens by
 * itself, whether the category tab is enabled, and where the button sits (0 default, 1 alternate).
 */
data class MenuFabData(
    val items: MutableList<MenuFab.FabListData?>,
    val autoExpand: Boolean,
    val enableCategoryTab: Boolean,
    val menuFabPosition: Int = 0
)
