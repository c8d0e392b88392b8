package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * Call someone of an order through a masked number: the server connects the call for [orderId]
 * to [number]. [additionalPostParams] is a JSON object of extra form fields.
 */
data class MaskCallAction(
    @SerializedName("order_id") @Expose val orderId: String? = null,
    @SerializedName("number") @Expose val number: String? = null,
    @SerializedName("mask_call_type") @Expose val maskCallType: String? = null,
    @SerializedName("additional_post_params") @Expose val additionalPostParams: String? = null
) : ActionData
