package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartLocationItem
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's delivery address row ([CartLocationData]: icon, address lines and a change
 * button); the change button goes to [listener].
 */
class CartAddressRenderer(private val listener: CartLocationItem.Listener?) :
    UniversalViewRenderer<CartLocationData, CartAddressRenderer.ViewHolder>(CartLocationData::class.java) {

    /** Holds the row's [CartLocationItem], which binds the address. */
    class ViewHolder(itemView: View, listener: CartLocationItem.Listener?) : RecyclerView.ViewHolder(itemView) {
        val locationItem = CartLocationItem(itemView, listener)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_location_item, parent, false),
            listener
        )

    override fun bindView(item: CartLocationData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.locationItem?.bind(item)
    }
}
