package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Refreshes the order-result page. */
data class ORPRefreshPageData(
    @Expose @SerializedName("post_body") val postBody: String? = null,
    @Expose @SerializedName("should_show_loader") val shouldShowLoader: Boolean? = null
) : ActionData, Serializable
