package com.calvizo.calvizoCommonsKit.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ZImageData

/**
 * An image slot that shows either a still image ([imageView]) or an animation
 * ([lottieAnimationView]) in the same place; the snippet using it picks which one is visible.
 */
class ImageLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView: ZRoundedImageView = ZRoundedImageView(context)
    val lottieAnimationView: ZLottieAnimationView = ZLottieAnimationView(context)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(lottieAnimationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Shows [data]: a Lottie file (a ".json" url) plays in [lottieAnimationView], any other url is
     * loaded into [imageView]; the other view is hidden. Null hides both.
     */
    fun setData(data: ZImageData?) {
        val url = data?.url
        if (url != null && url.substringBefore('?').endsWith(".json", ignoreCase = true)) {
            imageView.visibility = View.GONE
            lottieAnimationView.setAnimationData(AnimationData(url = url))
        } else {
            lottieAnimationView.visibility = View.GONE
            imageView.setImageData(data)
        }
    }
}
