/*
 * Builds a single centred icon view in code and hands it, together with the optional listener, to
 * CartViewHolderCallbacks. The renderer only creates that view and forwards each bind. What the
 * row shows for a CartOrderItemsData is decided in CartViewHolderCallbacks.bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartViewHolderCallbacks
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the show more / show less row of the cart's ordered items: an up or down triangle
 * that flips [CartOrderItemsData.expanded] on tap ([listener] is told, when there is one).
 */
class CartShowMoreItemRenderer(private val listener: CartViewHolderCallbacks.Listener? = null) :
    UniversalViewRenderer<CartOrderItemsData, CartViewHolderCallbacks>(CartOrderItemsData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartViewHolderCallbacks {
        val context = parent.context
        val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val icon = ZIconFontTextView(context).apply {
            // The code-built view gets the fixed id R.id.icon, so anything that looks the icon up
            // by that id finds it.
            id = R.id.icon
            gravity = Gravity.CENTER
            // The same sushi_spacing_base padding goes on all four sides, which enlarges the tap
            // area around the glyph.
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CartViewHolderCallbacks(icon, listener)
    }

    override fun bindView(item: CartOrderItemsData, holder: CartViewHolderCallbacks?) {
        super.bindView(item, holder)
        // A null holder is skipped.
        holder?.bind(item)
    }
}
