package com.daldelia.quickdelivery.ui.screens.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The order details page: its widgets (the order's rows and ordered products) and the button fixed
 * below the list (for instance cancelling the order), null when the page has none.
 */
data class OrderDetailsResponse(
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>>? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null
) : Serializable
