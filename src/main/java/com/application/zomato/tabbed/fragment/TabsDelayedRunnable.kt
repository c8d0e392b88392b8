/*
 * Runs one of two delayed jobs chosen by kind. A kind of 0 installs a scroll listener on the host.
 * Any other value hides the search bar's text field, shows its flipper and schedules flipping on
 * searchHandler.
 */
package com.application.zomato.tabbed.fragment

import android.view.View

class TabsDelayedRunnable(val fragment: TabsFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = fragment.hostListener;
                // With no hostListener this job does nothing.
                if (listener != null) {
                    fragment.activity
                    listener.setScrollListener(OnViewInflatedScrollListener(fragment))
                }
            }
            else -> {
                fragment.searchBar?.editText?.visibility = View.GONE
                fragment.searchBar?.editTextFrameLayout?.visibility = View.GONE
                fragment.searchBar?.viewFlipper?.visibility = View.VISIBLE
                // Flipping starts only after flipInterval. The scheduled runnable then clears
                // searchHandler's queue.
                fragment.searchHandler.postDelayed(
                    SearchBarFlipRunnable(fragment),
                    fragment.flipInterval
                )
            }
        }
    }
}
