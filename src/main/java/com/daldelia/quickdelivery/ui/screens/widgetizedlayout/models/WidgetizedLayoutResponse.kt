package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a server-laid-out screen: its widgets, in order, and where the next page is.
 */
data class WidgetizedLayoutResponse(
    @Expose @SerializedName("layout_name") val layoutName: String? = null,
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("pagination") var pagination: Pagination? = null
) : Serializable
