package com.zomato.library.editiontsp.paybill

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import java.io.Serializable

/**
 * The answer to placing the bill's order: "success" or "pending" with the order to pay
 * ([orderID], [paymentHash]), or "failed" with the [message] to show and the action that follows
 * ([nextActionItemData]).
 */
class EditionPayBillPlaceOrderResponse(
    @Expose @SerializedName("status")
    val status: String? = null,
    @Expose @SerializedName("message")
    val message: String? = null,
    @Expose @SerializedName("order_id")
    val orderID: String? = null,
    @Expose @SerializedName("payment_hash")
    val paymentHash: String? = null,
    @Expose @SerializedName("next_action")
    val nextActionItemData: EditionActionItemData? = null
) : Serializable
