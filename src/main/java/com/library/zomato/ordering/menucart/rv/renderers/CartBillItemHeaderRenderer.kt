package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's bill lines that open a popup on tap (a bill line's layout: title, info icon,
 * amount); the tap goes to [interaction] to show the line's popup.
 */
class CartBillItemHeaderRenderer(private val interaction: CartBillItemViewHolder2.Interaction?) :
    UniversalViewRenderer<CartClickableBillItemData, CartBillItemViewHolder2>(CartClickableBillItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartBillItemViewHolder2 =
        CartBillItemViewHolder2(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_text_item, parent, false),
            interaction
        )

    override fun bindView(item: CartClickableBillItemData, holder: CartBillItemViewHolder2?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
