package com.zomato.ui.atomiclib.molecules

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A placeholder that pulses while the content it stands for loads. */
open class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null

    fun startShimmerAnimation() {
        if (animator?.isRunning == true) return
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopShimmerAnimation() {
        animator?.cancel()
        animator = null
        alpha = 1f
    }

    /** Starts the pulse (the shimmer library's name for [startShimmerAnimation]). */
    fun startShimmer() = startShimmerAnimation()

    /** Stops the pulse (the shimmer library's name for [stopShimmerAnimation]). */
    fun stopShimmer() = stopShimmerAnimation()

    override fun onDetachedFromWindow() {
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }
}
