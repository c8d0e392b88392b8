package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How a search results page is to be shown; [pageType] "v18" asks for the v18 layout of the page.
 */
data class SearchPageConfig(
    @Expose @SerializedName("page_type")
    val pageType: String? = null
) : Serializable
