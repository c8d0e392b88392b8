package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Action payload that shares [message] followed by [link]; [image] and [imageUrl] are the
 * picture that goes with them. [sharePlatform] names the app to share to, if any.
 */
data class ShareActionData(
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("link") val link: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("platform") val sharePlatform: String? = null
) : ActionData, Serializable
