/*
 * Builds each separator row as a full-width FrameLayout holding one ZSeparator. On every bind it
 * paints the separator and the frame from the item's two colours, and the holder keeps both views
 * so binding needs no lookups.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Renders separator rows ([SnippetConfigSeparatorType]): a line in the row's colour across the
 * list, on the row's background colour.
 */
class DividerRenderer :
    UniversalViewRenderer<SnippetConfigSeparatorType, DividerRenderer.ViewHolder>(SnippetConfigSeparatorType::class.java) {

    /**
     * Keeps the frame for the background colour and the separator for the line colour.
     */
    class ViewHolder(val container: FrameLayout, val separator: ZSeparator) : RecyclerView.ViewHolder(container)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val container = FrameLayout(parent.context).apply {
            // The frame is the item view added straight to the list, so it gets
            // RecyclerView.LayoutParams.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val separator = ZSeparator(parent.context)
        container.addView(separator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ViewHolder(container, separator)
    }

    override fun bindView(item: SnippetConfigSeparatorType, holder: ViewHolder?) {
        super.bindView(item, holder)
        // With a null holder there is nothing to paint.
        holder ?: return
        val context = holder.container.context
        // If the line colour cannot be resolved, the separator keeps its current colour. An
        // unresolved background becomes transparent instead.
        ColorUtils.resolve(context, item.color)?.let { holder.separator.setSeparatorColor(it) }
        holder.container.setBackgroundColor(ColorUtils.resolve(context, item.bgColor) ?: Color.TRANSPARENT)
    }
}
