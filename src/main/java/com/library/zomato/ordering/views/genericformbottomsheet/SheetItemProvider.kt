/*
 * Lets the grid layout manager look up the item at a position from the sheet's adapter, giving
 * null while the sheet has no adapter.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SheetItemProvider(
    private val sheet: GenericFormBottomSheet,
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return sheet.adapter?.getItem(position)
    }
}
