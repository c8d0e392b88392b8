/*
 * Gson model for cancellation reasons: each reason's message is shown in the sheet and its id,
 * defaulting to 0, is sent when cancelling.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelOrderResponse(
  @SerializedName("order_cancellation_reason_list")
  @Expose
  var orderCancelReasonList: List<OrderCancelReason>? = null
) : BaseWidgetData() {
  data class OrderCancelReason(
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("id")
    @Expose
    val id: Int? = 0
  )
}
