package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A promo voucher as sent with a promo card ("more_details") and handed back to the cart after it
 * is applied. [offerType] is the kind of offer; callers fall back to "promo" when it is absent.
 */
data class Voucher(
    @Expose
    @SerializedName("voucher_code")
    val voucherCode: String? = null,
    @Expose
    @SerializedName("offer_type")
    val offerType: String? = null
) : Serializable
