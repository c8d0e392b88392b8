/*
 * Gives the grid layout manager the item at each position by reading it from the fragment's
 * adapter. It returns null when the adapter is absent.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CrystalItemProvider(
    private val fragment: CrystalFragmentV2,
) : SpanLayoutConfigGridLayoutManager.SpanItemSource {
    override fun getItemAtPosition(position: Int): UniversalRvData? = fragment.adapter?.getItem(position) as UniversalRvData?
}
