/*
 * Lets the grid layout manager look up the item at a position in the fragment's main adapter, so
 * it can configure spans.
 */
package com.application.zomato.newRestaurant.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ObpFragmentItemProvider(val fragment: ObpBaseFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? {

        // Returns null when the fragment has no adapter.
        return fragment.adapter?.getItem(position) as UniversalRvData?
    }
}
