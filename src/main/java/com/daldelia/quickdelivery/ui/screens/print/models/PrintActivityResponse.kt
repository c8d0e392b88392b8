package com.daldelia.quickdelivery.ui.screens.print.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of the print-order flow (the landing page, the preview of an uploaded document): its
 * widgets in page order. Every field is nullable, so a key missing from the payload parses to null.
 */
data class PrintActivityResponse(
    @Expose @SerializedName("layout_name") val layoutName: String? = null,
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("pagination") val pagination: Pagination? = null,
    /** Preview page: the uploaded document's page count. */
    @Expose @SerializedName("page_count") val pageCount: Int? = null,
    /** Preview page: the price of one copy of the document. */
    @Expose @SerializedName("price") val price: Double? = null,
    /** Preview page: the product the print job is added to the cart as. */
    @Expose @SerializedName("product_id") val productId: Int? = null
) : Serializable
