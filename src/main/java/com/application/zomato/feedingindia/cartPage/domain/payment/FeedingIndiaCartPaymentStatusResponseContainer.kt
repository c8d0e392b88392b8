package com.application.zomato.feedingindia.cartPage.domain.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The body of a payment status poll of the donation cart; the status sits under "response". */
data class FeedingIndiaCartPaymentStatusResponseContainer(
    @SerializedName("response")
    @Expose
    val response: FeedingIndiaCartPaymentStatusResponse? = null
) : Serializable
