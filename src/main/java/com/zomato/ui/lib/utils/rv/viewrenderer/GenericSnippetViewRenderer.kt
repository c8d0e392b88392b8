/*
 * Does the same work for GenericSnippetViewData: each bind hands its image, title, subtitle and
 * button to a PlainSnippetViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.GenericSnippetViewData

/** Renders [GenericSnippetViewData] rows as a plain snippet. */
class GenericSnippetViewRenderer :
    UniversalViewRenderer<GenericSnippetViewData, PlainSnippetViewHolder>(GenericSnippetViewData::class.java) {

    /**
     * Makes a new PlainSnippetViewHolder for the parent each time the list asks for one.
     */
    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: GenericSnippetViewData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        // Skipped when the holder is null.
        holder?.bind(image = item.image, title = item.title, subtitle = item.subtitle, buttonData = item.button)
    }
}
