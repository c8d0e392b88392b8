package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs once the crystal page's order status timeline is laid out with its new rows (or hidden):
 * the space above the map changed, so the map padding is set again.
 */
class CrystalFragmentV2ObserveLiveDataListener(private val fragment: CrystalFragmentV2) : (RecyclerView) -> Unit {

    override fun invoke(timeline: RecyclerView) {
        if (fragment.canUpdateMapPadding()) fragment.setMapPadding(0L)
    }
}
