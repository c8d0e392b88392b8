package com.daldelia.quickdelivery.service.database.cart

import com.calvizo.calvizoCommonsKit.models.product.Product
import java.io.Serializable

/** A product being put into the cart from a screen, with the details the screen built for it. */
data class CartActionItem(
    val product: Product
) : Serializable
