package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.renderers.cart.CartOfferToggleRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** The cart's offer strip: a tap runs the strip's action through the cart's view model. */
class CartBannerListener(val fragment: BaseCartFragment) : CartOfferToggleRenderer.Listener {
    override fun onOfferStripClicked(actionData: ActionItemData?) {
        fragment.viewModel?.processActionData(actionData)
    }
}
