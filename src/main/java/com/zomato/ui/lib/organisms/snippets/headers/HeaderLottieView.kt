package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A full-width page header showing an image or, when the image data carries an animation, its
 * lottie. Its height follows the screen width over the image's aspect ratio
 * ([defaultAspectRatio] when the image gives none).
 */
class HeaderLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The image of the header with the lottie drawn over it. */
    class LottieImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
        val imageView: ZRoundedImageView = ZRoundedImageView(context)
        val lottieAnimationView: ZLottieAnimationView? = ZLottieAnimationView(context)

        init {
            addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(lottieAnimationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        /** Shows the animation of [imageData] when it has one, else its image. */
        fun setImageData(imageData: ImageData?) {
            val animation = imageData?.animationData
            if (animation?.url.isNullOrEmpty()) {
                lottieAnimationView?.visibility = View.GONE
                ViewUtils.loadImageOrHide(imageView, imageData)
            } else {
                imageView.visibility = View.GONE
                lottieAnimationView?.setAnimationData(animation)
            }
        }
    }

    val defaultAspectRatio: Float = DEFAULT_ASPECT_RATIO

    val lottieImageView: LottieImageView? = LottieImageView(context)

    var imageData: ImageData? = null
        private set

    init {
        addView(lottieImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows [imageData] across the width, its height from the screen width and aspect ratio. */
    fun setImageData(imageData: ImageData?) {
        this.imageData = imageData
        if (imageData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        lottieImageView?.setImageData(imageData)
        val ratio = imageData.aspectRatio?.takeIf { it > 0f } ?: defaultAspectRatio
        lottieImageView?.lottieAnimationView?.layoutParams?.let { params ->
            params.width = LayoutParams.MATCH_PARENT
            params.height = (resources.displayMetrics.widthPixels / ratio).toInt()
        }
        lottieImageView?.lottieAnimationView?.requestLayout()
        lottieImageView?.imageView?.layoutParams?.height = (resources.displayMetrics.widthPixels / ratio).toInt()
        lottieImageView?.imageView?.requestLayout()
    }

    private companion object {
        const val DEFAULT_ASPECT_RATIO = 2f
    }
}
