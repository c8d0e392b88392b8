/*
 * Closes the overlay after the same cleanup as OverlayAnimationEndListener, so nothing pending on
 * the screen's handler and no composition listener can act once the overlay is gone.
 */
package com.zomato.gamification.trivia.lobby

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

class OverlayCloseRunnable(
    val screen: TriviaLobbyScreen,
    val lottie: ZLottieAnimationView,
    val lottieListenerListener: Ref.ObjectRef<LottieListener<LottieComposition>?>,
    val closeOverlay: Function0<Unit>,
    val lottieTask: LottieTask<LottieComposition>
) : Runnable {

    override fun run() {
        screen.handler.removeCallbacksAndMessages(null)
        lottie.removeAllLottieOnCompositionLoadedListener()
        lottieListenerListener.element?.let { lottieTask.removeListener(it) }
        // Runs last, after every listener is detached.
        closeOverlay()
    }
}
