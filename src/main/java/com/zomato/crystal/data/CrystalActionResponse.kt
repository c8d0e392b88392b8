package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The answer to an action posted from the tracking page: the snippets it sends back, which the
 * page's view model processes like the items of a page response.
 */
data class CrystalActionResponse(
    @Expose @SerializedName("items") val items: List<SnippetResponseData>? = null,
) : Serializable
