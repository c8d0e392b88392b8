package com.daldelia.quickdelivery.ui.screens.pdp.models

import java.io.Serializable

/**
 * A variant picked on the product page: the product the page was opened for ([productId]) and the
 * variant now shown in its place ([variantProductId]).
 */
data class PdpVariantChange(
    val productId: Int? = null,
    val variantProductId: Int? = null
) : Serializable
