/*
 * Lets a span-aware grid layout manager read menu items by position from the MenuFragment's
 * adapter, and yields null while there is no adapter.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class MenuItemLookup(val fragment: MenuFragment) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItem(position)
    }
}
