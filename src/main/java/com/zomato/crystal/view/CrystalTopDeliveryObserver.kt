/*
 * Mode 0 passes timeline data, which may be null, to the map view. Any other mode hands the
 * emitted triple to handleDeliveryBgData.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import com.zomato.crystal.data.TimelineDataV2

class CrystalTopDeliveryObserver(val fragment: CrystalTopFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                fragment.mapView?.setDeliveryData(t as TimelineDataV2?)
            }
            else -> {
                // The value must be a non-null Triple. A null fails this cast.
                @Suppress("UNCHECKED_CAST")
                fragment.handleDeliveryBgData(t as Triple<Nothing, Nothing, Nothing>)
            }
        }
    }
}
