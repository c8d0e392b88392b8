package com.library.zomato.ordering.menucart.views

/** How the cart is shown: as its own full page or as a bottom sheet over the menu. */
enum class CartConfigMode {
    full_page,
    bottom_sheet
}
