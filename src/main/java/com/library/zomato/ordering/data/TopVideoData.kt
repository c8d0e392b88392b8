/*
 * Holds optional media, an expanded flag and a title, read by Gson from the keys media,
 * is_expanded and title.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media

import java.io.Serializable

/**
 * isExpanded is a nullable Boolean, so absent, false and true are three separate states.
 */
data class TopVideoData(
        @Expose @SerializedName("media") val media: Media? = null,
        @Expose @SerializedName("is_expanded") val isExpanded: Boolean? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null
) : Serializable
