package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The order switcher of the tracking header. It is offered only with at least two active orders;
 * the tooltip then introduces it once.
 */
data class SwitchOrderData(
    @SerializedName("active_orders")
    @Expose
    val activeOrders: ArrayList<ActiveOrder>? = null,
    @SerializedName("tooltip")
    @Expose
    val tooltipData: TooltipData? = null,
) : BaseTrackingData()
