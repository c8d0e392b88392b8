package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.RvInteraction
import com.zomato.ui.atomiclib.utils.rv.data.NoContentRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder

/** Renders [NoContentRvData] as a centred empty state; a tap (e.g. to retry) goes to the screen. */
class NoContentRenderer(
    private val interaction: RvInteraction? = null
) :
    UniversalViewRenderer<NoContentRvData, PlainSnippetViewHolder>(NoContentRvData::class.java) {

    /** Hears taps on a row; the screen's RvInteraction implements it to be told. */
    interface Interaction : RvInteraction {
        fun onNoContentClicked(data: NoContentRvData)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent, centered = true)

    override fun bindView(item: NoContentRvData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(image = item.image, title = item.title, subtitle = item.subtitle, buttonData = item.button, onClick = { (interaction as? Interaction)?.onNoContentClicked(item) })
    }
}
