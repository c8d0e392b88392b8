package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h

class FeedItemAnimator : h() {

    /**
     * Returns true for every view holder, whatever its state.
     */
    override fun f(viewHolder: RecyclerView.b0): Boolean {
        return true
    }
}
