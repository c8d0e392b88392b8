package com.zomato.crystal.view

import com.zomato.crystal.data.CrystalOffersData

/**
 * One step of the offers shown over the tracking page's map, posted on [fragment]'s handler:
 * [stage] 0 shows the offers' overlay and pill, 1 marks the offers as shown once they are placed,
 * and any other stage takes them away.
 */
class CrystalOffersRunnable(
    private val fragment: CrystalTopFragmentV2,
    private val offersData: CrystalOffersData?,
    private val stage: Int
) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        when (stage) {
            0 -> offersData?.let { fragment.showOffers(it) }
            1 -> fragment.viewModel?.onOffersShown()
            else -> fragment.onDelayElapsed()
        }
    }
}
