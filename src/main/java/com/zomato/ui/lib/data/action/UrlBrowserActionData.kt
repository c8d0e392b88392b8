package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/** Opens [url] in an outside browser. */
data class UrlBrowserActionData(
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("type") val type: String? = null
) : ActionData, Serializable
