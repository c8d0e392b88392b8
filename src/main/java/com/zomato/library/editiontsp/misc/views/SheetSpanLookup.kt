package com.zomato.library.editiontsp.misc.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/** Gives the grid of an edition list sheet the row at a position, from the sheet's adapter. */
class SheetSpanLookup(private val sheet: EditionGenericBottomSheet) : SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? = sheet.getAdapter().items.getOrNull(position)
}
