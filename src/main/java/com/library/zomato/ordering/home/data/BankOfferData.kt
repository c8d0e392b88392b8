package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.OrderPromo
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Opens the details of a bank offer in the promo details sheet, headed by [headerTitle] (the
 * sheet falls back to its "coupon details" heading without one).
 */
data class BankOfferData(
    @Expose @SerializedName("header_title")
    val headerTitle: TextData? = null,
    /** The offer the sheet details. */
    @Expose @SerializedName("promo")
    val promo: OrderPromo? = null
) : ActionData
