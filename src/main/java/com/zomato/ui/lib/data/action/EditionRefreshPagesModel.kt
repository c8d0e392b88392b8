package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Refreshes the edition page of [pageType], sending [postbackParams] with the reload. */
data class EditionRefreshPagesModel(
    @Expose @SerializedName("page_type") val pageType: String? = null,
    @Expose @SerializedName("post_body") val postBody: String? = null,
    /** The params the page sends with its reload request. */
    @Expose @SerializedName("postback_params") val postbackParams: String? = null
) : ActionData, Serializable
