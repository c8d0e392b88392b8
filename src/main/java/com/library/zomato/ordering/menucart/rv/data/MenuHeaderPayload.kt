package com.library.zomato.ordering.menucart.rv.data

/** Asks the menu list to redraw the header row at adapter position [index]. */
data class MenuHeaderPayload(
    val index: Int
)
