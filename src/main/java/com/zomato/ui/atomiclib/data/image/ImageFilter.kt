package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A colour filter applied to an image, e.g. "grayscale" with a saturation [value]. */
data class ImageFilter(
    @SerializedName("type") @Expose
    val type: String? = null,
    @SerializedName("value") @Expose
    val value: Float? = null
) : Serializable
