package com.zomato.crystal.view

import com.zomato.crystal.data.CrystalOffersData

/**
 * A delayed step of the offers over the top map. Mode 0 shows the offers; any other mode takes
 * them away again.
 */
class CrystalTopRunnable(
    private val fragment: CrystalTopFragmentV2,
    private val data: CrystalOffersData,
    private val mode: Int,
) : Runnable {
    override fun run() {
        // A fragment that went away meanwhile drops the step.
        if (!fragment.isAdded) return
        when (mode) {
            0 -> fragment.showOffers(data)
            else -> fragment.hideOffers()
        }
    }
}
