package com.library.zomato.ordering.data

/**
 * The cart's sections that can be reloaded on their own; [value] is the section id sent with the
 * cart call (sectionToUpdate).
 */
enum class CartSections(val value: String) {
    PROMO_V2("promo_v2")
}
