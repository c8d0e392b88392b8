/*
 * Makes the dish view class the list row for recommended dishes. Creation builds one view per
 * holder, wired to the shared visibility listener. Binding passes the whole item to that view's
 * setData.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendedItemViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders recommended dishes ([MenuRecommendedItemData]) in a [MenuRecommendedItemViewHolder]
 * view, which tells [listener] when a dish is seen and when its image is tapped.
 */
class RecommendedItemVR(
    private val listener: MenuRecommendedItemViewHolder.DishVisibleListener
) : UniversalViewRenderer<MenuRecommendedItemData, RecommendedItemVR.ViewHolder>(MenuRecommendedItemData::class.java) {

    class ViewHolder(val view: MenuRecommendedItemViewHolder) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = MenuRecommendedItemViewHolder(parent.context, listener = listener)
        /**
         * The row wraps its content in both directions, unlike the full-width rows elsewhere, so
         * it is as wide as the dish view measures.
         */
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun bindView(item: MenuRecommendedItemData, holder: ViewHolder?) {
        super.bindView(item, holder)
        // A null holder skips the bind without error.
        holder?.view?.setData(item)
    }
}
