package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The rider tip cart of an order: the tip snippets to list, the line about the rider's tip shown
 * above them, and the order's id and status when the tip has already been paid for.
 */
data class TipsCartResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("order_id") @Expose val orderId: String? = null,
    @SerializedName("order_status") @Expose val orderStatus: String? = null,
    @SerializedName("runner_tip") @Expose val runnerTip: TextData? = null,
    @SerializedName("tip_amount") @Expose val tipAmount: Double? = null,
    @SerializedName("snippets") @Expose val snippets: List<SnippetResponseData>? = null
) : Serializable
