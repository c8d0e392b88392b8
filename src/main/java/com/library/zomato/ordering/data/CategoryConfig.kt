package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * How menu categories are drawn: the header snippet above them, how a collapsed category offers
 * its hidden items, and the highlight on the selected one.
 */
data class CategoryConfig(
    @SerializedName("header") val headerData: Any? = null,
    @Expose @SerializedName("expand_configs") val expandConfigs: List<ExpandConfig>? = null,
    @Expose @SerializedName("highlight") val highlight: Highlight? = null
) : Serializable {

    /** The "show more" row of the collapsed category with this [id]. */
    data class ExpandConfig(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
        @Expose @SerializedName("images_config") val imagesConfig: ImagesConfig? = null
    ) : Serializable

    /** How the "show more" row previews the hidden items' images; read by the row itself. */
    class ImagesConfig : Serializable

    data class Highlight(
        @Expose @SerializedName("color") val colorData: ColorData? = null
    ) : Serializable
}
