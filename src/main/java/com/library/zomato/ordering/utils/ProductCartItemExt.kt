package com.library.zomato.ordering.utils

import com.calvizo.calvizoCommonsKit.models.product.Product
import com.daldelia.quickdelivery.service.database.cart.CartItem

/**
 * The product as a cart row, keeping [oldQuantity] (the same row OrderingHelpers.toCartItem
 * builds). A missing productId or unavailableQuantity becomes 0; mrp is widened to Double.
 */
fun Product.toCartItem(oldQuantity: Int?): CartItem = CartItem(
    productId ?: 0,
    oldQuantity,
    name,
    quantity,
    unavailableQuantity ?: 0,
    price,
    mrp?.toDouble(),
    unit,
    inventoryLimit,
    imageUrl,
    null,
    null,
)
