/*
 * Clears focus held by a recycled row's view or any of its children before the RecyclerView reuses
 * that row.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import androidx.recyclerview.widget.RecyclerView

class FocusClearingListener : RecyclerView.RecyclerListener {
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemView.hasFocus()) {
            holder.itemView.clearFocus()
        }
    }
}
