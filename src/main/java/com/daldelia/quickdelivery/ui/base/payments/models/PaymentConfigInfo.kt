package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How the payment SDK is set up for this app: the payments service (client) type and country. */
data class PaymentConfigInfo(
    @SerializedName("service_type") @Expose val serviceType: String = "",
    @SerializedName("country_id") @Expose val countryId: String = ""
) : Serializable
