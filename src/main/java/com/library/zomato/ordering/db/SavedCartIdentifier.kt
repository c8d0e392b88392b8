package com.library.zomato.ordering.db

/** Which kind of cart a saved cart row belongs to; stored by name in the cart_identifier column. */
enum class SavedCartIdentifier {
    O2_CART,
    INSTANT_CART,
    GROCERY_CART,
    DINING_PACKAGES_CART,
    MFO_CART
}
