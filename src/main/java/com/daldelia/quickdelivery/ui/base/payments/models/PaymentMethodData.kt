package com.daldelia.quickdelivery.ui.base.payments.models

import java.io.Serializable

/**
 * What the cart button shows for the selected payment method: its icon, its name and a line
 * describing it ([subtitle1], the same as [description]), with an optional second line.
 */
data class PaymentMethodData(
    val imageUrl: String,
    val title: String,
    val description: String,
    val subtitle2: String? = null
) : Serializable {
    val subtitle1: String
        get() = description
}
