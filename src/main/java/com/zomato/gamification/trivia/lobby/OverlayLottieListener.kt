/*
 * Handles a failed Lottie load by closing the overlay, then detaching the composition-loaded
 * listeners and the task listener in the shared reference. The error itself is not read.
 */
package com.zomato.gamification.trivia.lobby

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

class OverlayLottieListener(
    val lottieTask: LottieTask<LottieComposition>,
    val lottie: ZLottieAnimationView,
    val closeOverlay: Function0<Unit>,
    val lottieListenerListener: Ref.ObjectRef<LottieListener<LottieComposition>?>
) : LottieListener<Throwable> {

    override fun onResult(error: Throwable?) {
        closeOverlay()
        lottie.removeAllLottieOnCompositionLoadedListener()
        // Nothing is removed from the task while the reference is still empty.
        lottieListenerListener.element?.let { lottieTask.removeListener(it) }
    }
}
