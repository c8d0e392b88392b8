package com.zomato.ui.atomiclib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The grid layout the server asks for: [sectionCount] items a row in a layout of [layoutType]. */
data class SpanLayoutConfigData(
    @SerializedName("layout_type") @Expose
    val layoutType: String? = null,
    @SerializedName("section_count") @Expose
    val sectionCount: Int? = null
) : Serializable
