/*
 * Gson model for one order history response page, holding its widgets and paging fields.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a key missing from the JSON stays null. For
 * example, {"start":0,"end":20} leaves hasMoreOrders, widgets and pagination null. Keys must match
 * SerializedName exactly, including the hyphens in is-presentation-layer.
 */
data class OrderHistoryResponse(
    @Expose @SerializedName("has_more_orders") val hasMoreOrders: Boolean? = null,
    @Expose @SerializedName("end") val end: Int? = null,
    @Expose @SerializedName("is-presentation-layer") val isPresentationLayer: Boolean? = null,
    @Expose @SerializedName("layout_name") val layoutName: String? = null,
    @Expose @SerializedName("start") val start: Int? = null,
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("pagination") var pagination: Pagination? = null
) : Serializable
