/*
 * Binds StickyHeaderRefinedData into the shared PlainSnippetViewHolder, passing only the item's
 * title and subtitle; all layout comes from that holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.PlainSnippetViewHolder
import com.zomato.ui.lib.utils.rv.data.StickyHeaderRefinedData

/** Renders [StickyHeaderRefinedData] as a heading row. */
class StickyHeaderRefinedRenderer :
    UniversalViewRenderer<StickyHeaderRefinedData, PlainSnippetViewHolder>(StickyHeaderRefinedData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = PlainSnippetViewHolder(parent)

    override fun bindView(item: StickyHeaderRefinedData, holder: PlainSnippetViewHolder?) {
        super.bindView(item, holder)
        // A null holder is skipped without error.
        holder?.bind(title = item.title, subtitle = item.subtitle)
    }
}
