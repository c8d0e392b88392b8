package com.daldelia.quickdelivery.ui.screens.pdp.models

import java.io.Serializable

/**
 * Identifies a product whose card a listing must refresh: [productId] is the product the card
 * shows, [updatedProductId] the one it should show now (the same id when only its state changed,
 * for instance after a failed notify-me request).
 */
data class PdpModel(
    val productId: Int? = null,
    val updatedProductId: Int? = null
) : Serializable
