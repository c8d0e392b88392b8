/*
 * When the sheet reaches the hidden state, this asks the fragment's activity to run
 * finishIfNotLoggedIn, provided that activity implements Host; slide events are ignored.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OrderForSomeOneSheetCallback(private val fragment: OrderForSomeOneFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // do nothing
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            val activity = fragment.activity as? OrderForSomeOneFragment.Host
            activity?.finishIfNotLoggedIn()
        }
    }
}
