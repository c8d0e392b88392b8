/*
 * Lets the grid layout manager read the adapter item at a position when it sizes spans, and
 * returns null while the fragment has no adapter.
 */
package com.application.zomato.user.genericlisting.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemAtPositionProvider(private val fragment: GenericListingFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItem(position)
    }
}
