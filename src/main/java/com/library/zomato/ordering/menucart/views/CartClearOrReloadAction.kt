/*
 * Runs a cart action for the fragment and ignores its argument. Nothing happens while the fragment
 * has no view model.
 */
package com.library.zomato.ordering.menucart.views

class CartClearOrReloadAction(private val fragment: BaseCartFragment) : (Any) -> Unit {

    override fun invoke(it: Any) {
        val viewModel = fragment.viewModel

        viewModel?.apply {

            when {
                // An empty cart clears the dismiss event; any other cart is reloaded.
                cartRepo.isCartEmpty -> {
                    cartDismissEvent.value = null
                }

                else -> {
                    cartRepo.loadCart()
                }
            }

        }
    }

}
