package com.zomato.ui.lib.utils

import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData

/** Image helpers for snippets. */
object ImageUtil {

    /** Shows [imageData] in [imageView] at [width] x [height] px with corners of [cornerRadiusDp] dp. */
    fun renderImage(imageView: ImageView?, imageData: ImageData?, width: Int, height: Int, cornerRadiusDp: Int) =
        GradientUtils.loadImage(imageView, imageData, width, height, cornerRadiusDp)
}
