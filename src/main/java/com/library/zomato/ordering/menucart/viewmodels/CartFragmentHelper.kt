package com.library.zomato.ordering.menucart.viewmodels

/**
 * Helper the cart view model keeps for its fragment. It is created with the view model; no member
 * of it is called yet.
 */
class CartFragmentHelper
