package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.CardRvData

/** Renders [CardRvData] rows as a plain card and tells the screen of taps. */
class CardRenderer(
    private val interaction: ViewRendererInteraction? = null
) :
    UniversalViewRenderer<CardRvData, PlainSnippetViewHolder>(CardRvData::class.java) {

    /** Hears taps on a row; the screen's ViewRendererInteraction implements it to be told. */
    interface Interaction : ViewRendererInteraction {
        fun onCardClicked(data: CardRvData)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: CardRvData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(image = item.image, title = item.title, subtitle = item.subtitle, buttonData = item.button, onClick = { (interaction as? Interaction)?.onCardClicked(item) })
    }
}
