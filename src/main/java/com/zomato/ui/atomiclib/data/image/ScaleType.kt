package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.SerializedName
import android.widget.ImageView

/** The server names of image scale types, with the ImageView scale type each stands for. */
enum class ScaleType(val value: String, val imageScaleType: ImageView.ScaleType) {
    @SerializedName("fit_center")
    FIT_CENTER("fit_center", ImageView.ScaleType.FIT_CENTER),
    @SerializedName("fit_xy")
    FIT_XY("fit_xy", ImageView.ScaleType.FIT_XY),
    @SerializedName("center_crop")
    CENTER_CROP("center_crop", ImageView.ScaleType.CENTER_CROP),
    @SerializedName("center_inside")
    CENTER_INSIDE("center_inside", ImageView.ScaleType.CENTER_INSIDE),
    @SerializedName("center")
    CENTER("center", ImageView.ScaleType.CENTER),

    /** The whole image at its own aspect ratio, fitted into the view. */
    @SerializedName("aspect_ratio")
    ASPECT_RATIO("aspect_ratio", ImageView.ScaleType.FIT_CENTER);

    companion object {
        fun from(value: String?): ScaleType? = values().firstOrNull { it.value.equals(value, true) }
    }
}
