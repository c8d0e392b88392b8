package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.sticky.StickyHeadContainer

/**
 * Follows the cart list's sticky header: the row position it stands for (which sticky location
 * and bill headers show) and whether it is showing. The cart screen keeps the one it is given
 * through BaseCartFragment.setJobCallback and feeds it from the sticky head container.
 */
interface CartJobCallback : StickyHeadContainer.StickyHeadListener {
    fun onStickyVisibilityChanged(visible: Boolean)
}
