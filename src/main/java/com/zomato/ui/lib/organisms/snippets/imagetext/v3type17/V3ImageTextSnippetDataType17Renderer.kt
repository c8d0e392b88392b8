/*
 * Supplies the list renderer that creates views for V3ImageTextSnippetDataType17 items.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type17

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/**
 * spanSize defaults to 1 and goes to the base renderer along with the data class token.
 */
class V3ImageTextSnippetDataType17Renderer(spanSize: Int = 1) :
    SnippetViewRenderer<V3ImageTextSnippetDataType17, V3ImageTextSnippetDataType17View>(
        V3ImageTextSnippetDataType17::class.java,
        spanSize
    ) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view only takes the parent's context and is not added to the parent here.
        val view = V3ImageTextSnippetDataType17View(parent.context)
        // The same view fills both constructor arguments.
        return SnippetViewHolder(view, view)
    }
}
