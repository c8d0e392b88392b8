package com.library.zomato.ordering.menucart.rv.data

/**
 * Asks the menu list to hide the bottom separator of the menu item row with [itemId] (the row
 * above a card that draws its own border).
 */
data class MenuItemHideSeparatorPayload(val itemId: String?)
