package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.SerializedName

/** How an image is cut: as it is, with rounded corners, or as a circle. */
enum class ImageType {
    @SerializedName("rectangle")
    RECTANGLE,

    @SerializedName("rounded")
    ROUNDED,

    @SerializedName("circle")
    CIRCLE
}
