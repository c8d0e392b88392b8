package com.zomato.ui.android.aerobar

import android.content.Context
import android.view.View

/**
 * Abstracts attaching, hiding and showing the aerobar view.
 */
abstract class AerobarViewAnimator {
    abstract fun attachView(view: View)
    abstract fun hideView(view: View?)
    abstract fun showAerobar(
        context: Context?,
        hideAerobarOverlayLayout: Boolean,
        callback: AeroBarConstants.Callback?,
        isBotomNavVisible: Boolean,
        isPeeking: Boolean
    )
}
