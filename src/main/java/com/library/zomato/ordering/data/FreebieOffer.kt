package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Offer of free items once the order value crosses a step. The cart tracks how many of the
 * offer's items are paid and how many were added free.
 */
class FreebieOffer : BaseOfferData() {

    @Expose
    @SerializedName("offer_steps")
    val offerSteps: List<OfferStep?>? = null

    @Expose
    @SerializedName("sheet_template_id")
    val sheetTemplateId: String? = null

    @Expose
    @SerializedName("auto_open_sheet_on_mov_success")
    val shouldShowItemSelectionSheetOnMovSuccess: Boolean? = null

    @Expose
    @SerializedName("auto_add_on_mov_success")
    var shouldAutoAddFromCartOnMovSuccess: Boolean? = null

    var paidItemQuantity: Int = 0

    var addedFreeItemQuantity: Int = 0

    /** One step of the offer: the order value it needs. */
    data class OfferStep(
        @Expose
        @SerializedName("min_order")
        val minOrder: Double? = null
    ) : Serializable
}
