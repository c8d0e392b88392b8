package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's bill lines that open a popup on tap (a bill line's layout: title, info icon,
 * amount); the tap goes to [interaction] to show the line's popup.
 */
class CartBillItemHeaderRenderer(private val interaction: CartClickableBillItemViewHolder.Interaction?) :
    UniversalViewRenderer<CartClickableBillItemData, CartClickableBillItemViewHolder>(CartClickableBillItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartClickableBillItemViewHolder =
        CartClickableBillItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_text_item, parent, false),
            interaction
        )

    override fun bindView(item: CartClickableBillItemData, holder: CartClickableBillItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
