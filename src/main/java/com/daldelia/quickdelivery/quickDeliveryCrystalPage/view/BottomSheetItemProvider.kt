/*
 * Supplies grid span lookup with the item at a position in the bottom sheet's adapter, or null
 * when no adapter is set.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class BottomSheetItemProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter?.getItemAt(position)
    }
}
