/*
 * Builds view holders for the type 4 multiline text snippet. Each holder wraps a new
 * MultilineTextSnippetType4 view made from the parent's context.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class MultilineTextSnippetType4ViewRenderer :
    SnippetViewRenderer<MultilineTextSnippetType4Data, MultilineTextSnippetType4>(MultilineTextSnippetType4Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val multilineTextSnippetType4 = MultilineTextSnippetType4(parent.context)
        // The same view instance is passed as both SnippetViewHolder constructor arguments.
        return SnippetViewHolder(multilineTextSnippetType4, multilineTextSnippetType4)
    }
}
