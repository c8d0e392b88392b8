/*
 * Builds the cart bill row for the recycler view when it needs a new holder. It creates a
 * CartBillItemVH, passes it the optional tooltip listener, and wraps the row in a
 * BindableViewHolder. The holder's bound CartBillItemData then reaches the row's setData.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableViewHolder

/**
 * The tooltip listener is handed to every row this renderer creates, so one listener receives
 * tooltip clicks from all of them; viewType defaults to 1.
 */
class CartBillItemRenderer(
    val tooltipListener: CartBillItemVH.TooltipClickListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<CartBillItemData>(CartBillItemData::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ctx = parent.context
        val view = CartBillItemVH(
            ctx,
            tooltipListener = tooltipListener
        )
        // The row is passed twice because it is both the item view and the DataBindable that
        // receives the data.
        return BindableViewHolder(view, view)
    }
}
