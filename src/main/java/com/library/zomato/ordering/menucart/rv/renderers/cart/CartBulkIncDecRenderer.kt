/*
 * Inflates the cart order item layout for each holder and delegates all binding to
 * CartOrderItemViewHolder, which receives the interaction once at creation. The renderer itself
 * keeps no state and attaches no listeners.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's ordered items ([CartOrderItemData]); taps on an item's image or its
 * customisations go to [interaction].
 */
class CartBulkIncDecRenderer(private val interaction: CartOrderItemViewHolder.Interaction?) :
    UniversalViewRenderer<CartOrderItemData, CartOrderItemViewHolder>(CartOrderItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartOrderItemViewHolder =
        CartOrderItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_order_item, parent, false),
            interaction
        )

    override fun bindView(item: CartOrderItemData, holder: CartOrderItemViewHolder?) {
        super.bindView(item, holder)
        // A null holder is skipped. Each rebind of a recycled holder passes the new item to bind.
        holder?.bind(item)
    }
}
