package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An API call that opens an edition sheet: [url] called with [requestType] ("GET"/"POST") and [body]; when
 * [preLoadedData] is present the sheet shows it without calling.
 */
open class EditionAPIData(
    @SerializedName("id") @Expose
    val id: String? = null,
    @SerializedName("url") @Expose
    val url: String? = null,
    @SerializedName("request_type") @Expose
    val requestType: String? = null,
    @SerializedName("body") @Expose
    val body: String? = null,
    @SerializedName("response") @Expose
    val preLoadedData: EditionGenericListResponse? = null
) : Serializable
