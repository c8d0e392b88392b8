package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.DateHeaderData

/** Renders [DateHeaderData] as a heading row; a tap goes to the screen. */
class DateHeaderRenderer(
    private val interaction: ViewRendererInteraction? = null
) :
    UniversalViewRenderer<DateHeaderData, PlainSnippetViewHolder>(DateHeaderData::class.java) {

    /** Hears taps on a row; the screen's ViewRendererInteraction implements it to be told. */
    interface Interaction : ViewRendererInteraction {
        fun onDateHeaderClicked(data: DateHeaderData)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: DateHeaderData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(title = item.title, subtitle = item.subtitle, onClick = { (interaction as? Interaction)?.onDateHeaderClicked(item) })
    }
}
