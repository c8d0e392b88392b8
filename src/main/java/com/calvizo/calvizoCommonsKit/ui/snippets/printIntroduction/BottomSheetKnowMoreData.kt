package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "know more" sheet of the print service: an image, a title and one row per detail line.
 */
data class BottomSheetKnowMoreData(
    @Expose @SerializedName("data") val data: KnowMoreData? = null
) : Serializable {

    data class KnowMoreData(
        @Expose @SerializedName("img_url") val imgUrl: String? = null,
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("details") val details: List<String>? = null
    ) : Serializable
}
