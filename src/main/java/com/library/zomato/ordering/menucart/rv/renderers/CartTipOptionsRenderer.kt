/*
 * Builds the tip row's view in code instead of inflating a layout: a vertical, full-width
 * LinearLayout padded with the page-side and mini spacings, holding one checkbox. Each CartTipData
 * row is then handed to a CartTipViewHolder, which also gets the callback.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartTipData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders the cart's tip row: a full-width row holding the "save this tip for future orders"
 * checkbox; a change of it goes to [callback].
 */
class CartTipOptionsRenderer(private val callback: CartTipViewHolder.Callback?) :
    UniversalViewRenderer<CartTipData, CartTipViewHolder>(CartTipData::class.java) {

    override fun createViewHolder(parent: ViewGroup): CartTipViewHolder {
        val context = parent.context
        val sidePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The row is built without being attached to its parent, so it sets
            // RecyclerView.LayoutParams itself: MATCH_PARENT width fills the list, and
            // WRAP_CONTENT height fits the checkbox.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
            addView(CheckBox(context).apply {
                // The checkbox is given the id R.id.checkbox and starts GONE, so the row shows
                // only its padding until the box is made visible.
                id = R.id.checkbox
                visibility = android.view.View.GONE
            })
        }
        return CartTipViewHolder(row, callback)
    }

    override fun bindView(item: CartTipData, holder: CartTipViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
