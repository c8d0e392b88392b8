package com.daldelia.quickdelivery.ui.screens.productListing.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Default item animator of the products list whose [canReuseUpdatedViewHolder] check always passes.
 */
class ProductsItemAnimator : DefaultItemAnimator() {
    /**
     * The answer never depends on the holder passed in.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
