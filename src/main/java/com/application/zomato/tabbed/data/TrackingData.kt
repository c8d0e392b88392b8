package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a page was opened from, sent with that page's events: the page type, the source and the
 * position of what was tapped.
 */
class TrackingData(
    @SerializedName("page_type")
    @Expose
    val pageType: String? = null,
    @SerializedName("source")
    @Expose
    val source: String? = null,
    @SerializedName("position")
    @Expose
    val position: Int? = null
) : Serializable
