package com.application.zomato.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The transaction status call's answer: the payment's status inside [response]. */
data class ZomatoPayV3PaymentStatusResponseWrapper(
    @Expose @SerializedName("response") val response: ZomatoPayV3PaymentStatusResponse? = null
) : Serializable
