package com.daldelia.quickdelivery.ui.screens.searchListing.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Animates the search results; a result whose data changed keeps its view holder, so a card does
 * not flash while the user types.
 */
class SearchListingItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
