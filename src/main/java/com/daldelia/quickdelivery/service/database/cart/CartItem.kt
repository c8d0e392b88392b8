package com.daldelia.quickdelivery.service.database.cart

import java.io.Serializable

/**
 * A product as it is added to the cart: its id, the quantity it had before the change, and the
 * product details shown in the cart. newQuantity and merchantId are set by the cart when known.
 */
data class CartItem(
    val productId: Int,
    val oldQuantity: Int?,
    val name: String?,
    val quantity: Int?,
    val unavailableQuantity: Int,
    val price: Double?,
    val mrp: Double?,
    val unit: String?,
    val inventoryLimit: Int?,
    val imageUrl: String?,
    val newQuantity: Int?,
    val merchantId: Int?
) : Serializable
