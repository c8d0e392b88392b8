package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One line of what the user paid: a label, a note under it and the amount at its right. */
class ZomatoPayPaymentDetail(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null,
    @Expose @SerializedName("value") val value: String? = null
) : Serializable
