package com.daldelia.quickdelivery.base.action.blinkitaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Action payload that opens a product's image gallery: its images, and the one to show first.
 */
data class PdpGalleryData(
    @Expose @SerializedName("image_urls") val imageUrls: List<String>? = null,
    @Expose @SerializedName("position") val position: Int? = null
) : ActionData, Serializable
