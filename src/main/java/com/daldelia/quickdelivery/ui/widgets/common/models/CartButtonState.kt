package com.daldelia.quickdelivery.ui.widgets.common.models

/**
 * What sits at the bottom of a screen: whether the information strip and the cart button show, and
 * whether the strip spans the full width. Screens size their bottom padding from it.
 */
data class CartButtonState(
    val isStripVisible: Boolean = false,
    val isCartVisible: Boolean = false,
    val isFullWidth: Boolean = false
)
