/*
 * Action payload for refreshing a search, with three optional strings read from "post_body",
 * "postback_params" and "page_type".
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * All three fields default to null, so an empty JSON object yields an instance with nothing set.
 */
data class SearchRefreshData(
    @Expose @SerializedName("post_body") val postBody: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("page_type") val pageType: String? = null
) : Serializable, ActionData {
    override fun toString() = "SearchRefreshData(postBody=$postBody, postbackParams=$postbackParams, pageType=$pageType)"
}
