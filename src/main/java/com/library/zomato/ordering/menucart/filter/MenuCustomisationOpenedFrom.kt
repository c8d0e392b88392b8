package com.library.zomato.ordering.menucart.filter

/** The screen a menu customisation was opened from. */
enum class MenuCustomisationOpenedFrom {
    CART
}
