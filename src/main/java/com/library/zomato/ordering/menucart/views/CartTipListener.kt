package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder

/** The cart's tip row: "save this tip for future orders" is kept on the cart repo. */
class CartTipListener(val fragment: BaseCartFragment) : CartTipViewHolder.Callback {
    override fun onSaveTipCheckedChanged(isChecked: Boolean) {
        fragment.viewModel?.cartRepo?.isSaveTipForLaterChecked = isChecked
    }
}
