package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The bookmark the server created for an item. */
data class BookmarkResponseData(
    @Expose
    @SerializedName("bookmark_id")
    val bookmarkId: String? = null
) : Serializable
