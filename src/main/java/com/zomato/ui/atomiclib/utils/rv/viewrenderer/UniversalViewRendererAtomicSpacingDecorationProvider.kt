package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.ButtonRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder

/** Renders [ButtonRvData] rows (a button inside a list, e.g. a form's submit) and tells [interaction] of taps. */
class UniversalViewRendererAtomicSpacingDecorationProvider(
    private val interaction: Interaction? = null
) : UniversalViewRenderer<ButtonRvData, PlainSnippetViewHolder>(ButtonRvData::class.java) {

    /** Hears taps on the button of a row. */
    interface Interaction {
        fun onButtonClicked(data: ButtonData)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent, centered = true)

    override fun bindView(item: ButtonRvData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(buttonData = item.button)
        holder.button.setOnClickListener { item.button?.let { interaction?.onButtonClicked(it) } }
    }
}
