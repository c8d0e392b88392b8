package com.daldelia.quickdelivery.ui.screens.searchListing.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of search results: its widgets in page order, and the next page's url. Every field is
 * nullable, so a key missing from the payload parses to null.
 */
data class SearchListingResponse(
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("pagination") val pagination: Pagination? = null
) : Serializable
