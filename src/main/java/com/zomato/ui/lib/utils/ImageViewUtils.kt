package com.zomato.ui.lib.utils

import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils

/** Image view helpers. */
object ImageViewUtils {

    /**
     * Sizes [imageView] to [width] x [height] px and shows [imageData] in it; hides the view when
     * there is no image.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ImageData?, width: Int, height: Int) {
        imageView ?: return
        imageView.layoutParams?.let {
            if (it.width != width || it.height != height) {
                it.width = width
                it.height = height
                imageView.layoutParams = it
            }
        }
        ViewUtils.loadImageOrHide(imageView, imageData)
    }
}
