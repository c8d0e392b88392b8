/*
 * Mode 0 forwards a possibly null pair to the map view as map data. Any other mode sets the map
 * view's mapVisible flag.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer
import kotlin.Pair

class CrystalTopMapObserver(val fragment: CrystalTopFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.mapView?.setMapData(t as Pair<Nothing, Nothing>?)
            }
            else -> {
                // The value must be a non-null Boolean. A null fails this cast.
                fragment.mapView?.mapVisible = t as Boolean
            }
        }
    }
}
