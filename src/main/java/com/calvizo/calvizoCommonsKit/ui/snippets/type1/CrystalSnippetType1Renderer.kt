/*
 * Builds the RecyclerView holder for CrystalSnippetDataType1 items. Each holder wraps a new
 * CrystalSnippetType1View that shares this renderer's interaction callback. The view fills the
 * parent's width and sizes its height to its content.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.RendererViewHolder

class CrystalSnippetType1Renderer(private val interaction: CrystalSnippetType1Interaction) :
    BaseViewRenderer<CrystalSnippetDataType1>(CrystalSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = CrystalSnippetType1View(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RendererViewHolder<CrystalSnippetType1View>(view, view)
    }
}
