/*
 * Connects FooterSnippetType2View to the RecyclerView renderer system for FooterSnippetType2Data
 * items. Each holder gets a new view that shares the renderer's single listener. The view is sized
 * to full width and wrap-content height and wrapped in a BaseViewHolder.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class FooterSnippetType2ViewRenderer(
    private val interaction: FooterSnippetListener? = null
) : BaseViewRenderer<FooterSnippetType2Data>(FooterSnippetType2Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = FooterSnippetType2View(
            context = parent.context,
            interaction = interaction
        ).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        return BaseViewHolder(view)
    }
}
