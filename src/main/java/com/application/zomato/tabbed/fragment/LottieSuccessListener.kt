/*
 * Handles a loaded Lottie composition for the banner. The composition is set on bannerLottieView.
 * If the header has not animated yet, the banner size is reported and both listeners are removed
 * from lottieTask; otherwise the result counts as a timeout and goes to onError.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.data.image.AnimationData

class LottieSuccessListener(
    val fragment: TabsFragment,
    val onError: (Throwable?) -> Unit,
    val onSized: (View?, Float?) -> Unit,
    val animationData: AnimationData,
    val failureListener: LottieFailureListener
) : LottieListener<LottieComposition> {
    override fun onResult(composition: LottieComposition?) {
        composition?.let {
            // A null composition is skipped, but the size or timeout step below still runs.
            fragment.bannerLottieView?.setComposition(composition)
        }
        // When headerAnimated is already true, the composition arrived too late. Both listeners
        // stay attached in that branch.
        if (!fragment.headerAnimated) {
            onSized(fragment.bannerLottieView, animationData.heightRatio)
            fragment.lottieTask?.removeFailureListener(failureListener)
            fragment.lottieTask?.removeListener(this)
        } else {
            onError(Exception("Lottie loading timeout"))
        }
    }
}
