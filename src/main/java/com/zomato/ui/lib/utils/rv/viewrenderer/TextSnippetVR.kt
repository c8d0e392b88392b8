package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

/**
 * Renders [ZTextViewItemRendererData] rows as text rows ([TextSnippetViewHolder]); taps go to
 * [interaction]. [spanCount] is how many grid columns a row takes, 0 for the default.
 */
open class TextSnippetVR @JvmOverloads constructor(
    val spanCount: Int = 0,
    private val interaction: TextSnippetViewHolder.Interaction? = null
) : UniversalViewRenderer<ZTextViewItemRendererData, TextSnippetViewHolder>(ZTextViewItemRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TextSnippetViewHolder = TextSnippetViewHolder(parent, interaction)

    override fun bindView(item: ZTextViewItemRendererData, holder: TextSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}
