package com.zomato.ui.android.aerobar

import android.content.Context
import android.view.View

/**
 * Abstracts attaching, hiding and showing the aerobar view.
 */
abstract class AerobarViewAnimator {
    /** Takes over the aerobar [view] once it is in the screen. */
    abstract fun attachView(view: View)

    /** Hides the aerobar shown in [aerobarView]. */
    abstract fun hideView(aerobarView: View)

    /**
     * Shows the aerobar of [type]. [isFlag] is true when the bar is newly shown (so the screen is
     * offset for it), [shouldUpdatePosition] moves to the next bar, and [isActivityChange] tells
     * that the screen under the bar changed.
     */
    abstract fun showAerobar(
        context: Context,
        isFlag: Boolean,
        type: AeroBarHelper.Type,
        shouldUpdatePosition: Boolean,
        isActivityChange: Boolean,
    )
}
