/*
 * Builds RecyclerView holders for MultilineTextSnippetDataType5 rows: the base ViewRenderer is
 * keyed on that data class and viewType, and each createViewHolder call makes a new
 * MultiLineTextSnippetType5 wired to the one shared interaction.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewBindingHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MultiLineTextSnippetType5Renderer(
    val interaction: MultiLineTextSnippetType5.Interaction,
    viewType: Int = 1
) :
    ViewRenderer<MultilineTextSnippetDataType5, ViewBindingHolder<MultiLineTextSnippetType5>>(
        MultilineTextSnippetDataType5::class.java,
        viewType
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = MultiLineTextSnippetType5(context, interaction = interaction).apply {
            // Width fills the parent while height wraps content, so a snippet with more items
            // grows taller instead of being clipped.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewBindingHolder(view, view)
    }
}
