package com.daldelia.quickdelivery.ui.screens.pdp.models

import java.io.Serializable

/**
 * The product page's state as the listings behind it see it: the product a listing card shows
 * ([productId]) and the variant the user moved to on the product page ([selectedProductId]), so
 * the card can switch to that variant.
 */
data class PdpState(
    val productId: Int? = null,
    val selectedProductId: Int? = null
) : Serializable
