package com.zomato.library.paymentskit.models

import java.io.Serializable

/** What the payment kit is started for: the service paying ([serviceType], e.g. "DELIVERY") and its cart. */
data class PaymentsKitConfig(
    val serviceType: String,
    val cartId: String
) : Serializable
