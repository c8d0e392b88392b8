package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A tab of the restaurant page's tab strip, shown under [title]. */
data class TabData(
    @SerializedName("title") @Expose
    val title: String? = null
) : Serializable
