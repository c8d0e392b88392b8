package com.daldelia.quickdelivery.ui.screens.cart.models

import java.io.Serializable

/**
 * The "placing your order" sheet shown before payment: its title, the cart items listed in it, and
 * the countdown ([progressTime] ms) during which the user may still cancel with the
 * [progressOnEndText] button.
 */
data class OrderCancelBottomSheetData(
    val title: String? = null,
    val progressTime: Long? = null,
    val progressOnEndText: String? = null,
    val bottomSheetDataList: List<CartImageTextData>? = null
) : Serializable
