package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Default item animator whose [f] check always passes.
 */
class ProductListingItemAnimator2 : DefaultItemAnimator() {
    /**
     * The answer never depends on the holder passed in.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
