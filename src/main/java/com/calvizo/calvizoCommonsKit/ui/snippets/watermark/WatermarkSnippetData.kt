package com.calvizo.calvizoCommonsKit.ui.snippets.watermark

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The brand watermark shown at the end of a page: a logo, sized by the image's width and height (dp). */
data class WatermarkSnippetData(
    @Expose @SerializedName("image_data") val image_data: ImageData? = null
) : UniversalRvData, Serializable
