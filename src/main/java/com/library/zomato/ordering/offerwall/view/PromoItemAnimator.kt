/*
 * Lets RecyclerView reuse a changed item's own view holder instead of animating between two
 * holders.
 */
package com.library.zomato.ordering.offerwall.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class PromoItemAnimator : DefaultItemAnimator() {
  override fun canReuseUpdatedViewHolder(holder: RecyclerView.ViewHolder): Boolean = true
}
