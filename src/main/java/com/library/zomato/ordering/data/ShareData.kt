package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What sharing a restaurant sends: its [title] and the [url] that opens it. */
data class ShareData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("url")
    val url: String? = null
) : Serializable
