package com.zomato.gamification.trivia.lobby

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.savings.type2.ZSavingSnippetType2

/**
 * type selects the target view. Types 0 and 1 take the loaded composition, and any other type
 * hides the animation view. The casts fail if view does not match type.
 */
class LottieResultHandler(val view: View, val type: Int) : LottieListener<Any?> {

    override fun onResult(result: Any?) {
        when (type) {
            0 -> (view as ZLottieAnimationView).setComposition(result as LottieComposition)
            1 -> (view as InteractiveSnippetType1).lottieComposition = result as LottieComposition
            else -> (view as ZSavingSnippetType2).animationView.setVisibility(View.GONE)
        }
    }
}
