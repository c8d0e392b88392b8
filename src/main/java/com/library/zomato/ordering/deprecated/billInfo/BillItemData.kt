package com.library.zomato.ordering.deprecated.billInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One line of an order's bill: its label, the cost shown beside it and the [billItemType] the bill
 * listener is told of when the line is tapped (for example "grand_total" or "cancellation").
 */
data class BillItemData(
    @SerializedName("title") @Expose
    val title: String? = null,
    @SerializedName("display_cost") @Expose
    val displayCost: String? = null,
    @SerializedName("type") @Expose
    val billItemType: String? = null,
) : Serializable
