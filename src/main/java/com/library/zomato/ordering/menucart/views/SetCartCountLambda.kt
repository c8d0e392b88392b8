/*
 * Forwards the cart count to communicator.setCartCount unchanged, so any Int, including zero,
 * passes through.
 */
package com.library.zomato.ordering.menucart.views

internal class SetCartCountLambda(val menuFragment: MenuFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        val communicator = menuFragment.communicator
        communicator.setCartCount(count)
    }
}
