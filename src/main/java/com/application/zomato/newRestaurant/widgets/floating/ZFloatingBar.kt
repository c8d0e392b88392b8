package com.application.zomato.newRestaurant.widgets.floating

import android.view.View
import androidx.core.view.ViewCompat

/**
 * The restaurant page's floating action bar: its [contentLayout] holds the buttons. [show] brings
 * it in at once; [hide] slides it down and fades it out, and [visibilityStatus] follows the
 * animation (see [FloatingAnimationListener]).
 */
class ZFloatingBar(val contentLayout: ZFloatingBarContentLayout) : FloatingWidget {

    enum class VisibilityStatus { VISIBLE, ANIMATING, NOT_VISIBLE }

    var visibilityStatus: VisibilityStatus = VisibilityStatus.NOT_VISIBLE

    override fun getWidgetView(): View = contentLayout

    fun show() {
        ViewCompat.animate(contentLayout).cancel()
        contentLayout.translationY = 0f
        contentLayout.alpha = 1f
        contentLayout.visibility = View.VISIBLE
        visibilityStatus = VisibilityStatus.VISIBLE
    }

    fun hide() {
        if (visibilityStatus != VisibilityStatus.VISIBLE) return
        ViewCompat.animate(contentLayout)
            .translationY(contentLayout.height.toFloat())
            .alpha(0f)
            .setDuration(HIDE_DURATION)
            .setListener(FloatingAnimationListener(this, contentLayout))
            .start()
    }

    companion object {
        private const val HIDE_DURATION = 200L
    }
}
