/*
 * Lets the span-configured grid layout manager look up the item at a given position by reading it
 * from the fragment's search adapter.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemAtPositionProvider(private val fragment: SearchV14Fragment) :
    SpanLayoutConfigGridLayoutManager.AdapterItemProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.searchAdapter.getItemAt(position)
    }
}
