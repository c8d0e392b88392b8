/*
 * Supplies the span-config grid layout manager with the item at each position, read from the
 * fragment's main adapter.
 */
package com.application.zomato.genericHeaderFragmentComponents

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HomeListItemProvider(
    private val fragment: HomeListGenericHeaderFragment,
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter.getItem(position)
    }
}
