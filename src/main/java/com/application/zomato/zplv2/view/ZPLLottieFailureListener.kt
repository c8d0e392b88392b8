/*
 * On a failed Lottie load, hides the animation view and detaches every composition-loaded listener
 * from it. It then unregisters from the task the failure listener held in the shared reference,
 * and runs the completion callback.
 */
package com.application.zomato.zplv2.view

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

class ZPLLottieFailureListener(
    private val lottieTask: LottieTask<LottieComposition>,
    private val lottie: ZLottieAnimationView,
    private val completionCallback: () -> Unit,
    private val lottieFailureListener: Ref.ObjectRef<LottieListener<Throwable>?>
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable) {
        lottie.visibility = View.GONE
        lottie.removeAllLottieOnCompositionLoadedListener()
        lottieFailureListener.element?.let { lottieTask.removeFailureListener(it) }
        completionCallback()
    }
}
