/*
 * Accumulates vertical scroll on the fragment and shows the overlay only when the total is zero:
 * scrolling down 120 then up 120 sums to 0 and reshows it.
 */
package com.application.zomato.user.genericlisting.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(private val fragment: GenericListingFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollOffset += dy
        val scrollY = fragment.scrollOffset

        fragment.overlayView?.visibility =
            if (scrollY == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
