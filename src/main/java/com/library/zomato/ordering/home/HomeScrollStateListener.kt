/*
 * Starts the fragment's completely-visible scan each time scrolling settles to idle; the dragging
 * and settling states do nothing.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView

class HomeScrollStateListener(val fragment: HomeListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.notifyCompletelyVisibleItemEvent()
        }
    }
}
