/*
 * Bookmark request response: a status string and bookmark data, both nullable but with no
 * defaults, so both must be passed.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BookmarkApiResponse(
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("bookmark")
    val bookmarkData: BookmarkResponseData?
) : Serializable
