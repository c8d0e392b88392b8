package com.library.zomato.ordering.menucart.models

/** Where the customisation sheet was opened: the menu, the cart, a CD menu or the healthy meal builder. */
enum class CustomizationType {
    Menu,
    Cart,
    CDMenu,
    HealthyMeal
}
