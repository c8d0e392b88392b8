/*
 * Shows the received special-instructions string through the fragment's error message display.
 */
package com.library.zomato.ordering.menucart.views

internal class CartSpecialInstructionsHandler(private val fragment: BaseCartFragment) :
    Function1<String, Unit> {
    override fun invoke(specialInstructions: String) {
        fragment.showErrorMessage(specialInstructions)
    }
}
