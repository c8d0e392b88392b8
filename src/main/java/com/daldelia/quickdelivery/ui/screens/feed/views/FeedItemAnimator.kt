/*
 * Lets RecyclerView reuse the same ViewHolder for every change animation, so updates animate in
 * place instead of cross-fading two holders.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class FeedItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
