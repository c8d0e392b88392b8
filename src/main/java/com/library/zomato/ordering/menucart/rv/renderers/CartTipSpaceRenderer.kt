/*
 * Reserves blank vertical space in a list. Each row is a bare View that starts full-width and zero
 * tall, and each bind sets its height from the item, so a recycled view takes the new item's
 * height.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/** Empty room under the cart's tip row ([Data.heightPx] tall). */
class CartTipSpaceRenderer : UniversalViewRenderer<CartTipSpaceRenderer.Data, CartTipSpaceRenderer.ViewHolder>(Data::class.java) {

    data class Data(val heightPx: Int) : UniversalRvData

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            /**
             * The view starts at zero height, so a view that has not been bound yet takes up no
             * space.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        })

    override fun bindView(item: Data, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        // Reassigning layoutParams through the setter makes the view lay itself out again. For
        // example, a heightPx of 24 gives a 24-pixel gap.
        view.layoutParams = view.layoutParams.apply { height = item.heightPx }
    }
}
