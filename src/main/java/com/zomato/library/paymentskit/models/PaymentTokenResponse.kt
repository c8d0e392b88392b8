package com.zomato.library.paymentskit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The server's answer to the payments token call; the token itself is in [tokenData]. */
class PaymentTokenResponse(
    @Expose
    @SerializedName("response")
    private val response: PaymentTokenData? = null
) {
    fun tokenData(): PaymentTokenData? = response
}
