package com.library.zomato.ordering.menucart.viewmodels

/**
 * Helper the cart view model holds for its shared cart logic. The cart creates it once with no
 * arguments; no member of it is called yet.
 */
class CartViewModelHelper
