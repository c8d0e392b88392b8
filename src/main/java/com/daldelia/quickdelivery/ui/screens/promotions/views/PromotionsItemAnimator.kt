/*
 * Item animator that always lets RecyclerView reuse an updated item's existing view holder rather
 * than create a second one for the change.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class PromotionsItemAnimator : DefaultItemAnimator() {

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
