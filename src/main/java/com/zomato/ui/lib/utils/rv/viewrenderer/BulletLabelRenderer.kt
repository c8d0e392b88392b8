package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.BulletLabelData

/** Renders [BulletLabelData] rows as text lines; a tap goes to the screen. */
class BulletLabelRenderer(
    private val interaction: ViewRendererInteraction? = null
) :
    UniversalViewRenderer<BulletLabelData, PlainSnippetViewHolder>(BulletLabelData::class.java) {

    /** Hears taps on a row; the screen's ViewRendererInteraction implements it to be told. */
    interface Interaction : ViewRendererInteraction {
        fun onBulletLabelClicked(data: BulletLabelData)
    }

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: BulletLabelData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(title = item.title, subtitle = item.subtitle, onClick = { (interaction as? Interaction)?.onBulletLabelClicked(item) })
    }
}
