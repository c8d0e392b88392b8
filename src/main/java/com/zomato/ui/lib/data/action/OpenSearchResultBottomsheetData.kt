package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Opens search results in a bottom sheet loaded from [url]. */
data class OpenSearchResultBottomsheetData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("post_body") val postBody: String? = null,
    @Expose @SerializedName("header") val header: String? = null,
    @Expose @SerializedName("height_ratio") val heightRatio: Float? = null,
    @Expose @SerializedName("page_config") val pageConfig: Any? = null
) : ActionData, Serializable
