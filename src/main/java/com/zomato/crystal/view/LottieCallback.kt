package com.zomato.crystal.view

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * Plays the header's background animation of [fragment] once its composition has loaded, as
 * [animationData] asks (repeating or a number of times). A composition that arrives after another
 * url was set is dropped.
 */
class LottieCallback(val fragment: CrystalFragmentV2, val animationData: AnimationData) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        val lottieView = fragment.bgLottieView ?: return
        lottieView.removeLottieOnCompositionLoadedListener(this)
        if (composition == null || fragment.animationUrl != animationData.url) return
        lottieView.repeatCount = when {
            animationData.repeat == true -> LottieDrawable.INFINITE
            else -> animationData.repeatCount ?: 0
        }
        lottieView.visibility = View.VISIBLE
        lottieView.playAnimation()
    }
}
