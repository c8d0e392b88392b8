package com.zomato.ui.lib.organisms.snippets.imagetext.v2type30

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders a [ZV2ImageTextSnippetDataType30] row in a [ZV2ImageTextSnippetType30], whose taps reach [interaction]. */
class ZV2ImageTextSnippetType30Renderer(
    val interaction: V2ImageTextType30Listener? = null,
    layoutConfig: Int = 1
) : BaseViewRenderer<ZV2ImageTextSnippetDataType30>(
    ZV2ImageTextSnippetDataType30::class.java,
    layoutConfig
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippet = ZV2ImageTextSnippetType30(parent.context, interaction = interaction)
        return BaseViewHolder<ZV2ImageTextSnippetType30>(snippet, snippet)
    }
}
