package com.library.zomato.ordering.dine.checkoutCart.data

/** How the dine checkout cart refreshes: the whole page, or only the indexed items. */
enum class DineCheckoutRefreshTypes {
    FULL_PAGE,
    INDEXED
}
