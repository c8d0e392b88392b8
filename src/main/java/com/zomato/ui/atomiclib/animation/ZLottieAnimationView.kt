package com.zomato.ui.atomiclib.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.zomato.ui.atomiclib.data.image.AnimationData

/** The lottie view of the design system; plays AnimationData from its url. */
open class ZLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * The composition shown, as a read-write property (the inherited getter is nullable while the
     * setter takes a non-null value, so Kotlin would otherwise see it read-only). Setting null
     * keeps the one shown.
     */
    @get:JvmName("getCompositionOrNull")
    @set:JvmName("updateComposition")
    var composition: LottieComposition?
        get() = super.getComposition()
        set(value) {
            value?.let { super.setComposition(it) }
        }

    /** Plays [data] (its url, repeated when it says so), or hides the view when it has none. */
    fun setAnimationData(data: AnimationData?) {
        val url = data?.url
        if (url.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        setAnimationFromUrl(url)
        repeatCount = when {
            data.repeatCount != null -> data.repeatCount
            data.repeat == true -> com.airbnb.lottie.LottieDrawable.INFINITE
            else -> 0
        }
        if (data.animate != false) playAnimation()
    }

    /** Plays the animation set on the view from its start. */
    fun play() = playAnimation()

    /** Plays the animation set on the view (e.g. just loaded from a URL); the same as [play]. */
    fun playLottieAnimation() = playAnimation()

    companion object {
        /** Plays [data] on [view]. */
        @JvmStatic
        fun setAnimationData(view: ZLottieAnimationView?, data: AnimationData?) {
            view?.setAnimationData(data)
        }
    }
}
