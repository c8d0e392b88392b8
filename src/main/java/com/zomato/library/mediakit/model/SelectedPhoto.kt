package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A photo picked for a review. A photo from the device ([type] "TYPE_DEVICE") is uploaded from
 * [imageUri]; any other photo is already on the server and is sent by its [id]. [caption] is the
 * text written for it.
 */
class SelectedPhoto(
    @SerializedName("image_uri") @Expose
    val imageUri: String?,
    @SerializedName("type") @Expose
    val type: String?,
    @SerializedName("id") @Expose
    val id: String?,
    @SerializedName("caption") @Expose
    val caption: String?
) : Serializable
