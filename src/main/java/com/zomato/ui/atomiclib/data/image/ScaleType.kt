package com.zomato.ui.atomiclib.data.image

import android.widget.ImageView

/** The server names of image scale types, with the ImageView scale type each stands for. */
enum class ScaleType(val value: String, val imageScaleType: ImageView.ScaleType) {
    FIT_CENTER("fit_center", ImageView.ScaleType.FIT_CENTER),
    FIT_XY("fit_xy", ImageView.ScaleType.FIT_XY),
    CENTER_CROP("center_crop", ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE("center_inside", ImageView.ScaleType.CENTER_INSIDE),
    CENTER("center", ImageView.ScaleType.CENTER),

    /** The whole image at its own aspect ratio, fitted into the view. */
    ASPECT_RATIO("aspect_ratio", ImageView.ScaleType.FIT_CENTER);

    companion object {
        fun from(value: String?): ScaleType? = values().firstOrNull { it.value.equals(value, true) }
    }
}
