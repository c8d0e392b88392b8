package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer laid over a list that holds its sticky header and footer rows. Screens declare it in
 * their layouts next to the list, and keep it shown only while the page has finished rendering.
 */
class StickyOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
