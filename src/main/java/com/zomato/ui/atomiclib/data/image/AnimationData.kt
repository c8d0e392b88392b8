package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A lottie animation shown in place of, or over, an image. */
data class AnimationData(
    @SerializedName("url") @Expose
    val url: String? = null,
    @SerializedName("repeat") @Expose
    val repeat: Boolean? = null,
    @SerializedName("repeat_count") @Expose
    val repeatCount: Int? = null,
    @SerializedName("animate") @Expose
    var animate: Boolean? = null,
    @SerializedName("height_ratio") @Expose
    val heightRatio: Float? = null,
    @SerializedName("image_name") @Expose
    val imageName: String? = null,
    /** Width in dp, as the server sends it (a string). */
    @SerializedName("width") @Expose
    val width: String? = null,
    /** Height in dp, as the server sends it (a string). */
    @SerializedName("height") @Expose
    val height: String? = null
) : Serializable {
    /** Playback state kept while the view shows this animation. */
    @Transient
    var currentState: Int? = null
}
