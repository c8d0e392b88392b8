package com.application.zomato.tabbed.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The behaviour of a view on the tabs page that is kept at a given place on screen while the page
 * around it scrolls; the move is posted (updateChildPosition) once the page is laid out.
 */
class CustomBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /** The on-screen place (x, y) the child was last moved to; null before the first move. */
    var lastPosition: IntArray? = null

    companion object {
        /**
         * Moves [child] by translation so that its top-left corner is at [position] (x, y on
         * screen), whatever its layout position is.
         */
        @JvmStatic
        fun updateChildPosition(behavior: CustomBehavior, position: IntArray, child: View) {
            if (position.size < 2) return
            val current = IntArray(2)
            child.getLocationOnScreen(current)
            child.translationX += (position[0] - current[0]).toFloat()
            child.translationY += (position[1] - current[1]).toFloat()
            behavior.lastPosition = position.copyOf()
        }
    }
}
