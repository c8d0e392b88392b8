package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

/** Callbacks and view parts of the type 12 image-text snippet ([ImageTextSnippetType12View]). */
object ImageTextSnippetType12 {

    /** Told when a snippet is clicked; screens that may get a click without data implement this. */
    interface Interaction {
        fun onSnippetClicked(data: ImageTextSnippetDataType12?)
    }

    /** Told when a snippet with data is clicked. */
    interface InteractionListener {
        fun onSnippetClicked(data: ImageTextSnippetDataType12)
    }

    /** The animation of a snippet and the view it is sized against. */
    class LottieHolder(
        val containerView: View?,
        val lottieView: ZLottieAnimationView?
    )
}
