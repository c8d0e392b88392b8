/*
 * Bridges the span grid layout manager to a holder's adapter, answering position lookups from the
 * adapter's current items; the first lookup creates the lazy adapter.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HorizontalListItemProvider(
    private val holder: HorizontalListViewHolder
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return holder.adapter.getItem(position)
    }
}
