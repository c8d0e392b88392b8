package com.library.zomato.ordering.menucart.models

/** What a checkout-button formatter shows next to the price; any other type means the cart's volume. */
enum class FormatterType(val value: String) {
    WEIGHT("weight")
}
