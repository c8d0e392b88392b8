package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * The background behind the delivery state of the order tracking page: an image or animation, over
 * a linear gradient of [colors] (one color draws a solid fill).
 */
data class DeliveryBgData(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("colors") val colors: List<ColorData>? = null
) : Serializable
