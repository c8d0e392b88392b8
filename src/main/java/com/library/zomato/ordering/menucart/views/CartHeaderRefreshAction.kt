/*
 * Refreshes the cart header when the fragment signals a change, and ignores the argument. It
 * updates the header from the repository, posts rebuilt header data, and reloads single-serve
 * carts.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData

class CartHeaderRefreshAction(private val fragment: BaseCartFragment) : (Any) -> Unit {

    override fun invoke(it: Any) {
        val viewModel = fragment.viewModel

        viewModel?.apply {

            // This runs in every config mode, before the full-page check below.
            updateCartHeader(cartRepo)

            // The header is only rebuilt for the full-page cart
            if (cartConfigMode == CartConfigMode.full_page) {
                val data: CartHeaderData = MenuCartUIHelper.getCartHeaderData(cartRepo.selectedLocation, cartConfigMode, getCartHeaderExtras())
                cartHeaderLiveData.postValue(data)
            }

            // Reloading happens after the header work and is independent of config mode.
            if(cartRepo.isFlowSingleServe){
                cartRepo.loadCart()
            }

        }
    }
}
