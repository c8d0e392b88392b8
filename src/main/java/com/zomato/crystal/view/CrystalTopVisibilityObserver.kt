/*
 * Mode 0 shows the map view only for true, so false or null hides it. Any other mode refreshes the
 * map fragment whatever the value is.
 */
package com.zomato.crystal.view

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class CrystalTopVisibilityObserver(val fragment: CrystalTopFragmentV2, val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                fragment.mapView?.isVisible = (t as Boolean?) == true
            }
            else -> {
                fragment.mapView?.mapFragment?.refresh()
            }
        }
    }
}
