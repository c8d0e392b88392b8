/*
 * Finishes a successful Lottie load by cancelling pending work on the fragment's handler and
 * detaching the load and failure listeners so neither fires again. It then shows the view, applies
 * the repeat settings from the animation data and calls the completion callback.
 */
package com.application.zomato.zplv2.view

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData
import kotlin.jvm.internal.Ref

class ZPLLottieLoadListener(
    private val fragment: ZPLMatchFragment,
    private val lottie: ZLottieAnimationView,
    private val lottieTask: LottieTask<LottieComposition>,
    private val lottieFailureListener: Ref.ObjectRef<LottieListener<Throwable>?>,
    private val animationData: AnimationData?,
    private val completionCallback: () -> Unit
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        // Passing null removes every callback and message on that handler, not only those queued
        // for this animation.
        fragment.handler.removeCallbacksAndMessages(null)
        lottie.removeAllLottieOnCompositionLoadedListener()
        lottieTask.removeFailureListener(lottieFailureListener.element)
        lottie.visibility = View.VISIBLE
        lottie.repeatMode = ValueAnimator.RESTART
        // Repeats unless repeat is explicitly false
        val repeatCount = if (animationData != null && animationData.repeat != false) {
            // For example, repeat null with repeatCount 3 gives 3, while repeat false or null
            // animation data gives 0, so the animation runs once.
            animationData.repeatCount ?: 0
        } else {
            0
        }
        lottie.repeatCount = repeatCount
        // lottie.playAnimation() runs only when animate is exactly true.
        if (animationData?.animate == true) {
            lottie.playAnimation()
        }
        completionCallback()
    }
}
