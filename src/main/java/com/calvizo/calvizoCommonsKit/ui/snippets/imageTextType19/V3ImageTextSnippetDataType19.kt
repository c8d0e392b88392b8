package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import java.io.Serializable

/**
 * An image card laid out in columns (image text v3 type 19); its height follows the image's
 * aspect ratio.
 */
data class V3ImageTextSnippetDataType19(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null
) : UniversalRvData, SpanLayoutProvider, Serializable
