package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.view.animation.Animation
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

/**
 * Forwards only the end of an animation to the holder's callback, and only while the weak
 * reference still resolves.
 */
class ImageAnimationListener(
    val holder: ImageAnimationHolder,
    view: ZRoundedImageView
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Notify the callback, if it is still referenced, once the animation finishes
        holder.callbackReference?.get()?.onAnimationFinished()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
