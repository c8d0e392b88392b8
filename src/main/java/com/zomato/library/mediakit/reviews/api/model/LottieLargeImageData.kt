package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The animation of a LOTTIE_IMAGE section: the bundled Lottie file [imageName] (".json" added when
 * missing), its [width] as a fraction of the screen width and its height as [heightRatio] times that
 * width. With [animate] it plays; with [repeat] it plays [repeatCount] times in all.
 */
class LottieLargeImageData(
    @SerializedName("image_name") @Expose
    val imageName: String? = null,
    @SerializedName("width") @Expose
    val width: Float? = null,
    @SerializedName("height_ratio") @Expose
    val heightRatio: Float? = null,
    @SerializedName("animate") @Expose
    val animate: Boolean? = null,
    @SerializedName("repeat") @Expose
    val repeat: Boolean? = null,
    @SerializedName("repeat_count") @Expose
    val repeatCount: Int = 0
) : Serializable
