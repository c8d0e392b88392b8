/*
 * Produces spacer rows from a zero-height, full-width View. Each bind resizes it from the item's
 * vertical padding and top pad and paints its background.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData

/**
 * Renders [EmptySnippetData] rows: a blank block of the row's vertical padding (pixels), with its
 * top pad above it, on its background colour.
 */
class EmptyRenderer : UniversalViewRenderer<EmptySnippetData, EmptyRenderer.ViewHolder>(EmptySnippetData::class.java) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(View(parent.context).apply {
            /**
             * The height is 0 until the first bind sets it.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        })

    override fun bindView(item: EmptySnippetData, holder: ViewHolder?) {
        super.bindView(item, holder)
        val view = holder?.itemView ?: return
        // Reuses the view's existing RecyclerView params when there are any, keeping the fields
        // not set here; otherwise it makes fresh full-width ones.
        val params = (view.layoutParams as? RecyclerView.LayoutParams)
            ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        // verticalPadding is the whole height and topPad is extra space above it. For example, 16
        // and 8 give a 16-pixel block with 8 pixels above.
        params.height = item.verticalPadding
        params.topMargin = item.topPad
        view.layoutParams = params
        view.setBackgroundColor(ColorUtils.resolve(view.context, item.bgColor) ?: Color.TRANSPARENT)
    }
}
