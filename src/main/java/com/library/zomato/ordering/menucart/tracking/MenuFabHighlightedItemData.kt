package com.library.zomato.ordering.menucart.tracking

/** The menu-fab entry highlighted for a promo: its title and its 1-based position ("0" when absent). */
data class MenuFabHighlightedItemData(
    val title: String,
    val position: String
)
