/*
 * Tracks a hide animation on the floating bar: the bar is flagged as animating when it starts, and
 * the content layout is hidden when it ends.
 */
package com.application.zomato.newRestaurant.widgets.floating

import android.view.View

import androidx.core.view.ViewPropertyAnimatorListenerAdapter

class FloatingAnimationListener(
    val bar: ZFloatingBar,
    val contentLayout: ZFloatingBarContentLayout,
) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationStart(view: View) {
        bar.visibilityStatus = ZFloatingBar.VisibilityStatus.ANIMATING
    }

    /**
     * The animated view argument is ignored; only the constructor's content layout is hidden.
     */
    override fun onAnimationEnd(view: View) {

        contentLayout.visibility = View.GONE
        bar.visibilityStatus = ZFloatingBar.VisibilityStatus.NOT_VISIBLE
    }
}
