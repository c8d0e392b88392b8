/*
 * When the overlay's Lottie composition loads, cancels everything pending on the screen's handler,
 * detaches every composition-loaded listener and the task listener held in the shared reference,
 * then plays the animation.
 */
package com.zomato.gamification.trivia.lobby

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

class OverlayAnimationEndListener(
    val screen: TriviaLobbyScreen,
    val lottie: ZLottieAnimationView,
    val lottieListenerListener: Ref.ObjectRef<LottieListener<LottieComposition>?>,
    val lottieTask: LottieTask<LottieComposition>
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        // A null token removes every callback and message, not one in particular.
        screen.handler.removeCallbacksAndMessages(null)
        lottie.removeAllLottieOnCompositionLoadedListener()
        lottieListenerListener.element?.let { lottieTask.removeListener(it) }
        lottie.playAnimation()
    }
}
