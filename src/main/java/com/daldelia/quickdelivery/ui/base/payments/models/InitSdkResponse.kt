package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's answer to the payment SDK init call: the payments access token and the SDK config. */
data class InitSdkResponse(
    @SerializedName("access_token") @Expose val accessToken: String = "",
    @SerializedName("config") @Expose val paymentConfigData: PaymentConfigInfo = PaymentConfigInfo()
) : Serializable
