package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's credits row as a bill line (the bill text line's layout); its info icon asks
 * [interaction] to show the row's popup.
 */
class CartZomatoCreditsRenderer(private val interaction: CartCreditsVH.Interaction) :
    UniversalViewRenderer<CartCreditsData, CartCreditsVH>(CartCreditsData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartCreditsVH =
        CartCreditsVH(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_text_item, parent, false),
            interaction
        )

    override fun bindView(item: CartCreditsData, holder: CartCreditsVH?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
