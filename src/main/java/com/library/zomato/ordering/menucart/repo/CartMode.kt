package com.library.zomato.ordering.menucart.repo

/** Whether the cart is being shown to the user (FOREGROUND) or kept up to date out of view (BACKGROUND). */
enum class CartMode {
    FOREGROUND,
    BACKGROUND
}
