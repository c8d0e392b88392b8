/*
 * Draws a full-width horizontal separator whose colour comes from the item's ColorData.
 * createViewHolder builds a plain View as wide as its parent and as tall as the sushi_spacing_pico
 * dimension. bindView paints that view's background, falling back to sushi_home_seperator_color
 * when no colour resolves.
 */
package com.library.zomato.ordering.searchv14.renderers

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

class SeparatorRenderer : UniversalViewRenderer<SeparatorRenderer.Data, RecyclerView.ViewHolder>(Data::class.java) {
    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * holder is nullable; when it is null, only the base bind runs and nothing is painted.
     */
    override fun bindView(item: Data, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
        /**
         * Looked up on every bind, even when colorData resolves to a colour.
         */
        val defaultColor = ResourceHelper.getColor(R.color.sushi_home_seperator_color)
        holder?.itemView?.apply {
            // Falls back to the default separator colour when colorData doesn't resolve
            ViewUtils2.getColorFromData(context, item.colorData)?.let {
                color -> setBackgroundColor(color)
            } ?: setBackgroundColor(defaultColor)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        }
        // SeparatorViewHolder only wraps the view and holds no fields of its own.
        val vh = SeparatorViewHolder(view)
        return vh
    }

    data class Data(val colorData: ColorData? = null) : UniversalRvData
}
