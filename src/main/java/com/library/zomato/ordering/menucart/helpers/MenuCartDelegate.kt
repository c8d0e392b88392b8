package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.menucart.filter.MenuFilterChecker
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager

/** The menu's filter checker and its offline search, held together for the menu data helper. */
class MenuCartDelegate(
    val filterChecker: MenuFilterChecker,
    val offlineSearchManager: MenuOfflineSearchManager
)
