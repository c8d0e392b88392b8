/*
 * Inflates the cart bill text layout for bill lines that carry a popup. Each line goes to a
 * CartBillTextItemViewHolder, which receives the listener at creation and does all of the binding.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillTextItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders the cart's bill text lines that carry a popup; taps go to [listener]. */
class CartBillTextItemVR(private val listener: CartBillTextItemViewHolder.Listener?) :
    UniversalViewRenderer<CartRemovableBillItemWithPopupData, CartBillTextItemViewHolder>(
        CartRemovableBillItemWithPopupData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): CartBillTextItemViewHolder =
        CartBillTextItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_text_item, parent, false),
            listener
        )

    /**
     * The listener is fixed for each holder when it is created. A rebind changes only the item,
     * passed through holder.bind, and a null holder is skipped.
     */
    override fun bindView(item: CartRemovableBillItemWithPopupData, holder: CartBillTextItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
