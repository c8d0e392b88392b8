/*
 * Draws one option row as a type-61 image text snippet. createViewHolder builds the snippet view
 * with interaction, so its taps reach the caller, and wraps it in a SimpleViewHolder. bindView
 * hands each item to that view's setData. The renderer is registered under
 * EditionZV2ImageTextSnippetDataType61, while its type parameter and bindView use
 * ZV2ImageTextSnippetDataType61.
 */
package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.library.editiontsp.misc.models.EditionZV2ImageTextSnippetDataType61
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SimpleViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type61.ZV2ImageTextSnippetDataType61
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type61.ZV2ImageTextSnippetType61View

/**
 * Renders the option rows of an edition page (the KYC options): each is a type-61 image text
 * snippet as the edition page reads it ([EditionZV2ImageTextSnippetDataType61]), whose taps reach [interaction].
 */
class EditionSnippetRenderer(
    private val interaction: ZV2ImageTextSnippetType61View.Interaction? = null
) : UniversalViewRenderer<ZV2ImageTextSnippetDataType61, SimpleViewHolder<ZV2ImageTextSnippetType61View>>(
    EditionZV2ImageTextSnippetDataType61::class.java
) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<ZV2ImageTextSnippetType61View> {
        val view = ZV2ImageTextSnippetType61View(parent.context, interaction = interaction).apply {
            // The row is full width and as tall as its content. The params are set here directly
            // rather than through editionRowParams.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return SimpleViewHolder(view)
    }

    override fun bindView(item: ZV2ImageTextSnippetDataType61, holder: SimpleViewHolder<ZV2ImageTextSnippetType61View>?) {
        super.bindView(item, holder)
        // The snippet view lays out its own parts from the item. A null holder skips the bind.
        holder?.binding?.setData(item)
    }
}
