package com.library.zomato.ordering.order.ordersummary.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One entry of an order's call options (the restaurant, the rider, support): what it shows and
 * the numbers it calls; with call masking the call goes through the masked line instead.
 */
data class OrderSummaryCallData(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("phone_numbers")
    val phoneNumbers: ArrayList<String>? = null,
    @Expose
    @SerializedName("is_call_masking_enabled")
    val isCallMaskingEnabled: Boolean = false
) : UniversalRvData, Serializable
