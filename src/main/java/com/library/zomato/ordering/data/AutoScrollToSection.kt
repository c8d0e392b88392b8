package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Tells the menu to scroll to a section when it opens: [sectionType] is its kind, [data] names it. */
data class AutoScrollToSection(
    @SerializedName("section_type") @Expose
    val sectionType: String? = null,
    @SerializedName("data") @Expose
    val data: AutoScrollToSectionData? = null
) : Serializable
