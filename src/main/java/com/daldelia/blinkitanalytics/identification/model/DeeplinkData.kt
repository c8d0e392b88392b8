package com.daldelia.blinkitanalytics.identification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The deeplink the user entered the quick-delivery pages by; two are the same when their urls are.
 */
data class DeeplinkData(
    @Expose @SerializedName("url") val url: String
) : Serializable
