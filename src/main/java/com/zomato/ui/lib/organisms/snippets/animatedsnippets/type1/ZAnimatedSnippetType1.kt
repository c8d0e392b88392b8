package com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Animated snippet type 1: a lottie animation with a title and subtitle under it, centred.
 * [snippetView] holds the views; its lottie view may be resized by the screen.
 */
class ZAnimatedSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The column of the animation, title and subtitle. */
    class SnippetView(context: Context) : LinearLayout(context) {
        private val lottieView = ZLottieAnimationView(context)
        val titleView = ZTextView(context).apply { gravity = Gravity.CENTER }
        val subtitleView = ZTextView(context).apply { gravity = Gravity.CENTER }

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(lottieView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(subtitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        fun getLottieAnimationView(): ZLottieAnimationView = lottieView
    }

    val snippetView = SnippetView(context)

    var currentData: ZAnimatedSnippetDataType1? = null
        private set

    init {
        addView(snippetView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows [data]: plays its animation and sets the texts (a null text hides its view). */
    fun setData(data: ZAnimatedSnippetDataType1?) {
        currentData = data
        visibility = if (data == null) GONE else VISIBLE
        data ?: return
        snippetView.getLottieAnimationView().setAnimationData(data.animatedImage?.animationData)
        snippetView.titleView.setTextData(data.title)
        snippetView.subtitleView.setTextData(data.subtitle)
    }
}
