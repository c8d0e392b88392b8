/*
 * Supplies the span-config grid layout manager with the item at each position. Items are read from
 * the fragment's headerAdapter, not its main adapter.
 */
package com.application.zomato.genericHeaderFragmentComponents

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HomeListAdapterItemProvider(
    private val fragment: HomeListGenericHeaderFragment,
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.headerAdapter.getItem(position)
    }
}
