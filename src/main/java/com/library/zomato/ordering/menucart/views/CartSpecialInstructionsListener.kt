package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.utils.rv.data.CartTabularInfoData
import com.zomato.ui.lib.utils.rv.viewrenderer.CartTabularInfoRenderer

/** A tap on the cart's tabular info row (special instructions) runs the row's action, else its button's. */
class CartSpecialInstructionsListener(val fragment: BaseCartFragment) : CartTabularInfoRenderer.Interaction {
    override fun onCartTabularInfoClicked(data: CartTabularInfoData) {
        fragment.viewModel?.processActionData(data.clickAction ?: data.button?.clickAction, "special_instructions")
    }
}
