package com.library.zomato.ordering.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The promo page's answer that removes an applied offer ([offerId]) from the cart; the
 * counterpart of [ApplySaltOfferActionData].
 */
data class RemoveSaltOfferActionData(
    @SerializedName("offer_id") @Expose
    val offerId: String? = null
) : ActionData
