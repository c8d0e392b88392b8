package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Other animations stay as DefaultItemAnimator defines them.
 */
class WidgetizedLayoutItemAnimator : DefaultItemAnimator() {
    // Rebind changed items in place instead of cross-fading a new view holder.
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true
}
