package com.library.zomato.ordering.offerwall.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h

class PromoItemAnimator : h() {
  /**
   * Returns true for every holder, whatever its state.
   */
  override fun f(holder: RecyclerView.b0): Boolean = true
}
