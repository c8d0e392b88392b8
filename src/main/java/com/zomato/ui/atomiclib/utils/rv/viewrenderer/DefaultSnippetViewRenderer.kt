/*
 * Gives each DefaultSnippetData row a PlainSnippetViewHolder from createViewHolder; bindView runs
 * the base binding, then passes the row's title and subtitle to the holder's bind.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.data.DefaultSnippetData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder

/** Renders [DefaultSnippetData] rows as plain text. */
class DefaultSnippetViewRenderer :
    UniversalViewRenderer<DefaultSnippetData, PlainSnippetViewHolder>(DefaultSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: DefaultSnippetData, holder: PlainSnippetViewHolder?) {
        // Base binding runs first; with a null holder only this base step happens.
        super.bindView(item, holder)
        holder?.bind(title = item.title, subtitle = item.subtitle)
    }
}
