package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An image of a restaurant page item: its url and aspect ratio. */
data class ImageData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("aspect_ratio") val aspectRatio: Float? = null
) : Serializable
