package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment

/**
 * Posted work of the location map, picked by [kind]:
 * 5: 300 ms after the map stopped moving, the pin's message comes back, and the my-location
 *    button too when it was hidden for the move. Nothing runs once the fragment's view is gone.
 */
class RunnableDispatcher(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val fragment = target as LocationMapFragment
                if (fragment.view == null) return
                fragment.binding.pinMessageLayout.visibility = View.VISIBLE
                if (fragment.hideMyLocationOnMove) {
                    fragment.binding.myLocationV2.visibility = View.VISIBLE
                }
            }
        }
    }
}
