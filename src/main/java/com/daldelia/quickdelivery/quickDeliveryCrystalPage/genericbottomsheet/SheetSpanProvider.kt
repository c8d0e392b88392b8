package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Gives the grid of a [GenericBottomSheet] the row at a position, whose span config sets its
 * width.
 */
class SheetSpanProvider(private val sheet: GenericBottomSheet) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? = sheet.adapter?.getItemAt(position)
}
