package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Server config for the order history page: which version of the page to show (a [HistoryPagType] name). */
class HistoryPageConfig(
    @SerializedName("page_version")
    @Expose
    val pageVersion: String? = null
) : Serializable
