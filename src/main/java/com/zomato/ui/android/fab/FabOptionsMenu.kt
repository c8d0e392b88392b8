package com.zomato.ui.android.fab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A floating button with a column of option buttons above it: the last child is the main
 * button, the others are the options, shown while the menu is open.
 */
open class FabOptionsMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var isOpen: Boolean = false
        private set

    init {
        orientation = VERTICAL
    }

    /** Opens the options if closed and closes them if open; [animate] fades them. */
    fun toggleOptionsMenu(animate: Boolean) {
        isOpen = !isOpen
        for (i in 0 until childCount - 1) {
            val option = getChildAt(i)
            if (isOpen) {
                option.visibility = View.VISIBLE
                if (animate) {
                    option.alpha = 0f
                    option.animate().alpha(1f).setDuration(150).start()
                }
            } else {
                option.visibility = View.GONE
            }
        }
    }
}
