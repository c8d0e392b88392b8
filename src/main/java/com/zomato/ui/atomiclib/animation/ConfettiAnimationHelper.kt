package com.zomato.ui.atomiclib.animation

import android.view.View

/**
 * Owned by a cart screen for its celebration: a short pop of [view] (when the screen gives one)
 * each time an animation is asked for.
 */
class ConfettiAnimationHelper {

    /** The view that pops; null plays nothing. */
    var view: View? = null

    /** Plays the animation [data] asks for, if it asks for one. */
    fun animate(data: DuplicateViewAnimatorData?) {
        if (data?.shouldShowAnimation != true) return
        val target = view ?: return
        target.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).withEndAction {
            target.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
        }.start()
    }
}
