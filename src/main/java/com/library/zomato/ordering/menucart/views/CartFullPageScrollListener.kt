package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the full page cart's list: the restaurant header shows (flat) while the list
 * is at its top and lifts with an elevation once the list scrolls under it; the overlay's
 * elevation follows the list's scroll state.
 */
class CartFullPageScrollListener(val fragment: CartFullPageFragment) : RecyclerView.OnScrollListener() {

    private var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.updateHeaderElevation(scrollState, !recyclerView.canScrollVertically(-1))
    }
}
