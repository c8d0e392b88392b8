/*
 * Glide target that shows a loaded drawable in a rounded image view and then applies the image
 * data's filter to it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils

class ImageFilterTarget(val imageView: ZRoundedImageView,
                        val imageData: ImageData) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The request must yield a Drawable; any other resource type fails this cast.
        val drawable = resource as Drawable
        imageView.setImageDrawable(drawable)
        ViewUtils.applyImageFilter(imageView, imageData.imageFilter)
    }

    /**
     * The failure drawable is shown without the filter and may be null.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    override fun onLoadCleared(drawable: Drawable?) {

    }

    override fun onLoadStarted(drawable: Drawable?) {

    }
}
