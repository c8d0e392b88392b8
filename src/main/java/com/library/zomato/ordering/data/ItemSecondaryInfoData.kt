package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * A secondary info tag of a dish: its own [tag], or the menu food tag named by [slug]; shown on
 * the pages listed in [sources] (every page when null).
 */
data class ItemSecondaryInfoData(
    @Expose
    @SerializedName("slug")
    val slug: String? = null,
    @Expose
    @SerializedName("tag")
    val tag: TagData? = null,
    @Expose
    @SerializedName("sources")
    val sources: List<String>? = null
) : Serializable
