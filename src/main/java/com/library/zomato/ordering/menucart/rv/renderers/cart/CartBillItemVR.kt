package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemListeners
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's bill lines ([CartBillItemData]) in the cart list. Each row binds through a
 * [CartBillItemViewHolder] that reports info taps to the bill item listener of [listeners].
 */
class CartBillItemVR(private val listeners: CartBillItemListeners?) :
    UniversalViewRenderer<CartBillItemData, CartBillItemVR.ViewHolder>(CartBillItemData::class.java) {

    /** A list row wrapping the bill line binder of its view. */
    class ViewHolder(view: View, listener: CartBillItemViewHolder.CartBillItemListener?) :
        RecyclerView.ViewHolder(view) {
        val billItemViewHolder: CartBillItemViewHolder = CartBillItemViewHolder(view, listener)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_text_item, parent, false),
            listeners?.billItemListener
        )

    override fun bindView(item: CartBillItemData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.billItemViewHolder?.setData(item)
    }
}
