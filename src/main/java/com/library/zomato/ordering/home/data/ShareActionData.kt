package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.Serializable

/**
 * Shares [text] followed by [url]: with [image] a card is drawn from it, otherwise [imageUrl] is
 * attached when set. [sharePlatform] names the app to share to, if any.
 */
data class ShareActionData(
    @SerializedName("text") @Expose
    val text: String? = null,
    @SerializedName("url") @Expose
    val url: String? = null,
    @SerializedName("image_url") @Expose
    val imageUrl: String? = null,
    @SerializedName("image") @Expose
    val image: ImageData? = null,
    @SerializedName("platform") @Expose
    val sharePlatform: String? = null,
    @SerializedName("should_skip_image_crop") @Expose
    val shouldSkipImageCrop: Boolean? = null,
    @SerializedName("tracking_data") @Expose
    val trackingData: TrackingData? = null
) : ActionData, Serializable
