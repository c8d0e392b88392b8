/*
 * Saves returned special-instruction text through the fragment's view model, and does nothing
 * without one.
 */
package com.library.zomato.ordering.menucart.views

internal class CartSpecialInstructionsAction(private val fragment: BaseCartFragment) : (String) -> Unit {

    override fun invoke(result: String) {
        fragment.viewModel?.saveSpecialInstructions(result, false)
    }
}
