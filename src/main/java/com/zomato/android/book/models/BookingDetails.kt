package com.zomato.android.book.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A table booking made by the user: its order id and where it was made from. */
open class BookingDetails : Serializable {
    @SerializedName("order_id")
    var orderId: Int = 0

    @SerializedName("booking_source")
    var bookingSource: String? = null
}
