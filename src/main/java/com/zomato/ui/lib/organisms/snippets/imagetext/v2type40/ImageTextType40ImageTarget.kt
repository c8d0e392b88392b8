/*
 * Lays out and fills the top container image of a type 40 snippet once Glide delivers a drawable.
 * The type of the first topContainer image decides the result: a square, center-cropped circle, or
 * an aspect-kept FIT_XY image bounded by height and the snippet's width. The first image's filter
 * is applied last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.application.zomato.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * height is the target image height in pixels for non-circle images, and circleSize is the
 * circle's diameter.
 */
class ImageTextType40ImageTarget(
    private val height: Int,
    private val circleSize: Int,
    private val snippetData: V2ImageTextSnippetDataType40,
    private val snippetView: ZV2ImageTextSnippetType40
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (ListUtils.getOrNull(0, snippetData.topContainer?.images)?.type == ImageType.CIRCLE) {
            // Half the diameter makes the square view a circle.
            snippetView.topContainerImageView.cornerRadius = circleSize / 2.0f
            val params: ViewGroup.LayoutParams = snippetView.topContainerImageView.getLayoutParams()
            params.width = circleSize
            params.height = circleSize
            snippetView.topContainerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            snippetView.topContainerImageView.cornerRadius = 0f
            // The aspect ratio comes from the intrinsic size, e.g. 400x200 gives 2.0.
            val ar: Float = resource.getIntrinsicWidth()
                .toFloat() / resource.getIntrinsicHeight().toFloat()
            val actualWidth = height * ar
            // The available width is the snippet width minus one sushi_spacing_alone.
            var availableWidth = snippetView.getWidth() - ViewUtils2.getDimensionPixel(
                R.dimen.sushi_spacing_alone,
                snippetView.getContext()
            )
            // When the image is too wide, it takes the available width and its height is scaled
            // down, e.g. height 200 and ar 2 give actualWidth 400, so with 300 available the image
            // becomes 300x150.
            if (actualWidth > availableWidth) {
                var reevaluatedHeight: Float =
                    availableWidth.toFloat() / ar
                // Shrink the width until the scaled height fits
                while (reevaluatedHeight > height) {
                    // Each pass removes an integer ninth of the width, e.g. 900 becomes 800.
                    availableWidth -= availableWidth / 9
                    reevaluatedHeight = availableWidth / ar
                }
                val params: ViewGroup.LayoutParams = snippetView.topContainerImageView.getLayoutParams()
                params.width = availableWidth
                params.height = reevaluatedHeight.toInt()
            } else {
                val params: ViewGroup.LayoutParams = snippetView.topContainerImageView.getLayoutParams()
                // When the image fits, it keeps the target height and its width is truncated to
                // Int.
                params.width = actualWidth.toInt()
                params.height = height
            }
            snippetView.topContainerImageView.setScaleType(ImageView.ScaleType.FIT_XY)
        }
        snippetView.topContainerImageView.setImageDrawable(resource)
        ViewUtils2.applyImageFilter(
            snippetView.topContainerImageView,
            ListUtils.getOrNull(
                0,
                snippetData.topContainer?.images
            )?.imageFilter
        )
    }

    /**
     * Placeholders are ignored, and clearing leaves the view as it is.
     */
    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onLoadStarted(drawable: Drawable?) {}
}
