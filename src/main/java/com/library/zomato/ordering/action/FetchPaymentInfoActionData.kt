/*
 * Describes a payment info fetch parsed by Gson: a url, a voucher code, and the ActionItemData to
 * run on success or on failure.
 */
package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Every field is a read-only val that defaults to null, so an absent key such as failure_action
 * leaves that action null.
 */
data class FetchPaymentInfoActionData(
        @SerializedName("url") @Expose
        val url: String? = null,
        @SerializedName("voucher_code") @Expose
        val voucherCode: String?  = null,
        @SerializedName("success_action") @Expose
        val successActionData : ActionItemData? = null,
        @SerializedName("failure_action")
        @Expose
        val failureAction: ActionItemData? = null
) : ActionData
