package com.zomato.ui.android.fab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A floating button with a menu of options that opens above it. The first child is the button;
 * the other children are the options, shown while the menu is open.
 */
open class FloatingMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var isMenuOpen: Boolean = false
        private set

    init {
        orientation = VERTICAL
    }

    fun setMenuOpen(open: Boolean) {
        isMenuOpen = open
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (open) View.VISIBLE else View.GONE
        }
    }
}
