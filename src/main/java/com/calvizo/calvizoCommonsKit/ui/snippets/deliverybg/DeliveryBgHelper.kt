package com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.calvizo.calvizoCommonsKit.base.data.DeliveryBgData
import com.calvizo.calvizoCommonsKit.databinding.LottieFrameBinding
import com.zomato.crystal.data.CrystalStateData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Draws the delivery background of the crystal page (behind the map): an animation when the
 * state's image has an animation url, else the state's image, else nothing.
 */
class DeliveryBgHelper(val binding: LottieFrameBinding?) {

    /** The page state last drawn; null until updateView gets one. */
    var deliveryBgData: CrystalStateData? = null

    /** The delivery background last set by the page (its image and gradient colors). */
    var data: DeliveryBgData? = null

    /** The gradient drawn behind the image; reused, so each update overwrites its colors. */
    val gradientDrawable: GradientDrawable = GradientDrawable()

    /**
     * Plays the animation while it is the view shown and pauses it otherwise, so a hidden
     * background does not keep animating.
     */
    fun updateViewExposure() {
        val animatedImage = binding?.animatedImage ?: return
        if (animatedImage.visibility == View.VISIBLE && binding.root.visibility == View.VISIBLE) {
            if (!animatedImage.isAnimating) animatedImage.playAnimation()
        } else {
            animatedImage.pauseAnimation()
        }
    }

    /**
     * [data] is (height of the background, the page state, bottom padding). A null state, or
     * null data, hides the background; null height or padding keep the current ones.
     */
    fun updateView(data: Triple<Int?, CrystalStateData?, Int?>?) {
        val binding = binding ?: return
        val state = data?.second
        deliveryBgData = state
        if (state == null) {
            binding.root.visibility = View.GONE
            return
        }
        data.first?.let { height ->
            binding.root.layoutParams?.let { params ->
                params.height = height
                binding.root.layoutParams = params
            }
        }
        data.third?.let { bottom ->
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, bottom)
        }
        val image = state.primaryImage() ?: state.fallbackImage()
        val animationData = image?.animationData
        if (!animationData?.url.isNullOrEmpty()) {
            binding.animatedImage.setAnimationData(animationData)
            binding.animatedImage.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
        } else if (!image?.url.isNullOrEmpty()) {
            ViewUtils2.loadImage(binding.imageView, image)
            binding.imageView.visibility = View.VISIBLE
            binding.animatedImage.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.GONE
            binding.animatedImage.visibility = View.GONE
        }
        binding.root.visibility = View.VISIBLE
    }
}
