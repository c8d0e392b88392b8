package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory

/**
 * A search result the menu should scroll to: a menu ([zMenu]) or, when that is null, a category.
 * When the target lies in another tab the action is kept until that tab is shown.
 */
data class MenuSearchScrollToAction(
    val zMenu: ZMenu? = null,
    val menuCategory: ZMenuCategory? = null
)
