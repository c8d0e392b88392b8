/*
 * Plugs the type 13 snippet into the universal list: the data class and layoutConfig go to the
 * base renderer, and each new holder gets a fresh snippet wired to this renderer's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

/** Renders an [ImageTextSnippetDataType13] row in a [ZImageTextSnippetType13], whose taps reach [interaction]. */
class ZImageTextSnippetType13Renderer(
    val interaction: ZImageTextSnippetType13.Interaction? = null,
    layoutConfig: Int = 1
) : BaseViewRenderer<ImageTextSnippetDataType13>(
    ImageTextSnippetDataType13::class.java,
    layoutConfig
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The one snippet is passed as both the holder's item view and its bindable.
        val snippet = ZImageTextSnippetType13(parent.context, interaction = interaction)
        return BaseViewHolder<ZImageTextSnippetType13>(snippet, snippet)
    }
}
