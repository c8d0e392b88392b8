/*
 * Turns each CartHeaderData row of the cart list into a CartHeaderViewHolder: createViewHolder
 * inflates the header layout and hands the holder the listener, and bindView passes each row's
 * data to that holder.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders the cart header row; taps go to [listener]. */
class CartHeaderVR(private val listener: CartHeaderViewHolder.Listener?) :
    UniversalViewRenderer<CartHeaderData, CartHeaderViewHolder>(CartHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartHeaderViewHolder =
        CartHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_header_item, parent, false),
            listener
        )

    /**
     * The base renderer's bindView runs before the holder's own bind; with a null holder, nothing
     * is bound.
     */
    override fun bindView(item: CartHeaderData, holder: CartHeaderViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
