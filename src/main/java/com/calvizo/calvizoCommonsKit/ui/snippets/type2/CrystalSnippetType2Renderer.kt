/*
 * Builds RecyclerView holders for CrystalSnippetDataType2 items. Each holder wraps a new
 * CrystalSnippetType2View bound to the shared interaction, laid out full-width with content
 * height. The priority, 1 unless given, is passed to the base renderer together with the data
 * class.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

class CrystalSnippetType2Renderer(
    val interaction: CrystalSnippetType2Interaction,
    priority: Int = 1
) : BaseViewRenderer<CrystalSnippetDataType2>(CrystalSnippetDataType2::class.java, priority) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CrystalSnippetType2View(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RendererViewHolder<CrystalSnippetType2View>(view, view)
    }
}
