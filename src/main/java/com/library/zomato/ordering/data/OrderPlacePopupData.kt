package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The cart's "placing your order" popup, which lets the user cancel within the cancel time. The
 * cart shows it only when [paymentMethodType] and [paymentMethodId] match the selected payment
 * method.
 */
data class OrderPlacePopupData(
    @SerializedName("payment_method_type")
    @Expose
    val paymentMethodType: String? = null,
    @SerializedName("payment_method_id")
    @Expose
    val paymentMethodId: String? = null
) : Serializable
