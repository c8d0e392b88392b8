package com.zomato.library.paymentskit.models

import java.io.Serializable

/** What the payment kit is set up for: the business [serviceType] ("DELIVERY", ...) and the country (or order) id. */
data class PaymentKitParams(
    val serviceType: String,
    val countryId: String?
) : Serializable
