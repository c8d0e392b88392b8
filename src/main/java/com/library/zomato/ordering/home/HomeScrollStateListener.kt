package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView

class HomeScrollStateListener(val fragment: HomeListFragment) : RecyclerView.r() {
    override fun a(i: Int, recyclerView: RecyclerView) {
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.notifyCompletelyVisibleItemEvent()
        }
    }
}
