package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

/** Background of an animation (the image's animation data), played unless [shouldAnimate] is false, after [animationDelay] ms. */
data class BGLayoutType5Data(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("should_animate") val shouldAnimate: Boolean? = null,
    /** Milliseconds to wait before the animation starts. */
    @Expose @SerializedName("animation_delay") val animationDelay: Long? = null
) : BGLayoutData()
