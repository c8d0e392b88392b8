package com.library.zomato.ordering.data

import java.io.Serializable

/** Description an offer adds under an item of the cart. */
class CartItemDescriptionData : Serializable
