package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders a [V2ImageTextSnippetDataType10] row in a [ZV2ImageTextSnippetType10]; its taps go to [interaction]. */
class V2ImageTextSnippetType10Renderer(
    private val interaction: V2ImageTextType10Listener? = null
) : BaseViewRenderer<V2ImageTextSnippetDataType10>(V2ImageTextSnippetDataType10::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippet = ZV2ImageTextSnippetType10(parent.context, interaction = interaction)
        return BaseViewHolder<ZV2ImageTextSnippetType10>(snippet, snippet)
    }
}
