package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Server config of the menu API: the response and shimmer versions, and whether the search config API is used. */
class MenuApiConfig(
    @SerializedName("version")
    @Expose
    val version: String? = null,
    @SerializedName("shimmer_version")
    @Expose
    val shimmerVersion: String? = null,
    @SerializedName("enabled_gw_search_config_api")
    @Expose
    val enabledGwSearchConfigApi: Boolean? = null
) : Serializable
