package com.library.zomato.ordering.data

/** Menus the server builds for the user; [type] is the menu's dynamic_menu_type value. */
enum class DynamicMenuType(val type: String) {
    IN_YOUR_CART("in_your_cart")
}
