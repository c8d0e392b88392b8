package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Payload of the action that opens search, prefilled with [searchKeyword], with the search bar
 * placeholder and an optional header above the bar.
 */
data class OpenSearchClickActionData(
    @Expose @SerializedName("search_keyword") val searchKeyword: String? = null,
    @Expose @SerializedName("placeholder") val placeHolder: TextData? = null,
    @Expose @SerializedName("header") val headerData: HeaderData? = null
) : ActionData {

    /** Title, left icon and background image of the header above the search bar. */
    data class HeaderData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null
    ) : java.io.Serializable
}
