package com.zomato.ui.android.animations

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/** Small feedback animations on views. */
class ViewAnimationHelper private constructor() {

    /** Pops [view] up to 1.1 times its size and back over [duration]. */
    fun animateScale(view: View?, duration: Long) {
        view ?: return
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        ).apply {
            this.duration = duration
            start()
        }
    }

    companion object {
        private val sharedInstance by lazy { ViewAnimationHelper() }

        @JvmStatic
        fun getInstance(): ViewAnimationHelper = sharedInstance
    }
}
