/*
 * Sizes an image to 64% of a Lottie view's height the first time the observed view lays out, and
 * pins it to the bottom centre of its FrameLayout.
 */
package com.zomato.gamification.trivia.lobby

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class ButtonImageSizeListener(val lottieView: ZLottieAnimationView, val imageView: ImageView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the resize run on one layout pass only, even though the new
        // layout params below cause another layout.
        v.removeOnLayoutChangeListener(this)
        // For example, a 500px tall Lottie view gives a 320px image height.
        val imageHeight =
            (lottieView.height * 0.64).toInt()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            imageHeight
        )
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        imageView.layoutParams = params
    }
}
