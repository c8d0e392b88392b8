package com.daldelia.quickdelivery.ui.screens.productListing.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Payload of the "open_buy_more_bottom_sheet" action: the widgets the buy-more sheet lists. It
 * travels to the sheet in its arguments, so it stays serializable.
 */
data class ProductBuyMoreResponseModel(
    @Expose @SerializedName("widgets") val widgets: List<WidgetModel<BaseWidgetData>>? = null
) : ActionData
