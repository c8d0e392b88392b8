package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The delivery background shown at the top of the page instead of a map: an image (possibly
 * animated) with a fallback, and where the bottom sheet is anchored.
 */
data class CrystalStateData(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("fallback_image") val fallbackImageData: ImageData? = null,
    /** Fraction of the screen the bottom sheet is anchored at. */
    @Expose @SerializedName("anchor_height") val anchorHeight: Double? = null
) : Serializable {

    fun primaryImage(): ImageData? = image

    fun fallbackImage(): ImageData? = fallbackImageData
}
