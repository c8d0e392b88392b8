/*
 * Reuses the cart_bill_text_item layout for removable bill lines. The renderer only inflates the
 * view, passes the optional listener to RemovableBillTextItemViewHolder and forwards each bind to
 * it.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.RemovableBillTextItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Renders the removable special bill lines of the cart; action taps go to [listener]. */
class RemovableBillTextItemVR(private val listener: RemovableBillTextItemViewHolder.Listener?) :
    UniversalViewRenderer<CartRemovableBillItemData, RemovableBillTextItemViewHolder>(CartRemovableBillItemData::class.java) {

    /**
     * With attachToRoot set to false, the parent only supplies layout params, and RecyclerView
     * attaches the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RemovableBillTextItemViewHolder =
        RemovableBillTextItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_bill_text_item, parent, false),
            listener
        )

    override fun bindView(item: CartRemovableBillItemData, holder: RemovableBillTextItemViewHolder?) {
        super.bindView(item, holder)
        // A null holder is skipped, and the view keeps its previous line.
        holder?.bind(item)
    }
}
