package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A voucher: it unlocks once the eligible subtotal reaches [minOrder]. */
class VoucherOffer : BaseOfferData() {

    @Expose
    @SerializedName("min_order")
    val minOrder: Int? = null
}
