package com.zomato.library.editiontsp.paybill

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import java.io.Serializable

/**
 * The status of a paid bill, polled after the payment: "failed" runs [nextAction] on the page;
 * otherwise [nextAction] carries the sheet (an EditionAPIData) the page closes with.
 */
class EditionPayBillPollerResponse(
    @Expose @SerializedName("status")
    val status: String? = null,
    @Expose @SerializedName("message")
    val message: String? = null,
    @Expose @SerializedName("next_action")
    val nextAction: EditionActionItemData? = null
) : Serializable
