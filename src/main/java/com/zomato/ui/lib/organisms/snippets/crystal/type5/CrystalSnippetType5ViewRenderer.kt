/*
 * Supplies CrystalSnippetType5View as the recycler renderer for CrystalSnippetDataType5 items,
 * sharing one interaction across all views it creates.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BindableSnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CrystalSnippetType5ViewRenderer(private val interaction: CrystalSnippetType5Interaction) : SnippetViewRenderer<CrystalSnippetDataType5, CrystalSnippetType5View>(
    CrystalSnippetDataType5::class.java){
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The named interaction argument lets the view's other constructor parameters take their
        // defaults; the view fills the parent's width and wraps its content height.
        val view = CrystalSnippetType5View(parent.context, interaction=interaction).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BindableSnippetViewHolder(view, view)
    }
}
