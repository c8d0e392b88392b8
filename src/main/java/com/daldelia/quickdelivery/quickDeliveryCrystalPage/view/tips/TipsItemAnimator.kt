/*
 * Always reuses the existing view holder on item changes, so updates rebind in place instead of
 * cross-fading between two holders.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class TipsItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
