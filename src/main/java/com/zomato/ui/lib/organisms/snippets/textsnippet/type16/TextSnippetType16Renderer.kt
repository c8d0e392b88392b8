/*
 * Connects TextSnippetType16 to the recycler renderer system for TextSnippetType16Data items, and
 * gives every view it creates the renderer's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TextSnippetType16Renderer(
    private val interaction: TextSnippetType16Interaction? = null
) : BaseViewRenderer<TextSnippetType16Data>(TextSnippetType16Data::class.java) {

    /**
     * Each holder gets a new snippet view, which is passed as both BaseViewHolder arguments.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val textSnippet = TextSnippetType16(context = parent.context, interaction = interaction)
        return BaseViewHolder(textSnippet, textSnippet)
    }
}
