package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Hides the shimmer of [holder] once its animation has run. */
class ImageTextV3Type6AnimatorListener(private val holder: ImageTextType6ViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.shimmerView.visibility = View.GONE
        holder.shimmerAnimator = null
    }
}
