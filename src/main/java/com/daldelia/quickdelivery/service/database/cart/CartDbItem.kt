package com.daldelia.quickdelivery.service.database.cart

/**
 * One product line of the locally stored cart.
 */
data class CartDbItem(
    val productId: Int? = null,
    val merchantId: Int? = null,
    val price: Double? = null,
    val quantity: Int? = null
)
