/*
 * Plugs CrystalSnippetType4View into the recycler as the renderer for CrystalSnippetDataType4
 * items and hands each new view the same interaction.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class CrystalSnippetType4ViewRenderer(val interaction: CrystalSnippetType4Interaction, spanCount: Int = 1) : SnippetViewRenderer<CrystalSnippetDataType4, CrystalSnippetType4View>(
    CrystalSnippetDataType4::class.java, spanCount) {
    /**
     * Each holder gets a fresh view with no attributes and style 0, sized to the parent's width
     * and its own content height; the same view fills both holder arguments.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CrystalSnippetType4View(
                parent.context,
                null,
                0,
                interaction
            ).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        return SnippetViewHolder(view, view)
    }

}
