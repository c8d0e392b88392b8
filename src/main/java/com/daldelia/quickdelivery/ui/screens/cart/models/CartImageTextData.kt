package com.daldelia.quickdelivery.ui.screens.cart.models

import java.io.Serializable

/**
 * One row of the payment summary shown with the payment options: an icon (an icon-font glyph), a
 * title and an optional subtitle line.
 */
data class CartImageTextData(
    val icon: String?,
    val title: String?,
    val subtitle: String? = null
) : Serializable {

    /** The icon's glyph code; the same as [icon]. */
    val image: String?
        get() = icon
}
