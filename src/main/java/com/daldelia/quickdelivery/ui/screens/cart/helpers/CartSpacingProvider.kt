package com.daldelia.quickdelivery.ui.screens.cart.helpers

import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig

/**
 * Side padding of the cart list: none, its rows run edge to edge (each row's own spacing comes from
 * [CartSpacingConfig]).
 */
class CartSpacingProvider : SpacingConfig() {

    override fun getHorizontalPadding(): Int = 0
}
