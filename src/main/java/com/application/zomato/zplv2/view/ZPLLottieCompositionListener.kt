/*
 * Hands a loaded Lottie composition to the view given at construction, cast to
 * ZLottieAnimationView for type 0 and to InteractiveSnippetType1 for any other type, so a view of
 * the wrong class throws.
 */
package com.application.zomato.zplv2.view

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

class ZPLLottieCompositionListener(
    private val view: View,
    private val type: Int // 0 for Lottie, 1 for Interactive
) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        if (type == 0) {
            (view as ZLottieAnimationView).composition = result
        } else {
            (view as InteractiveSnippetType1).lottieComposition = result
        }
    }
}
