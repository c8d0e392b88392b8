package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator as h

class FeedItemAnimator : h() {

    /**
     * Returns true for every view holder, whatever its state.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
