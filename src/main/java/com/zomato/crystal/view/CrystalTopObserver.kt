/*
 * Mode 0 refreshes the map fragment on any emission. Any other mode handles offers data only once,
 * and only while the fragment has a context.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.zomato.crystal.data.CrystalOffersData

class CrystalTopObserver(val fragment: CrystalTopFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> fragment.mapView?.mapFragment?.refresh()
            else -> {
                val data = it as CrystalOffersData?
                if (data != null && !fragment.offersShown && fragment.context != null) {
                    // The flag is set first, so every later emission is ignored.
                    fragment.offersShown = true
                    fragment.onOffersReceived()
                    fragment.mapView?.prepareForOffers()
                    // The runnable shows the offers on offersHandler after offersDelay.
                    fragment.offersHandler.postDelayed(CrystalTopRunnable(fragment, data, 0), fragment.offersDelay)
                }
            }
        }
    }
}
