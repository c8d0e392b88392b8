package com.daldelia.quickdelivery.common.payments.data

import java.io.Serializable

/**
 * What a payment is for: the paid entity and its type, the payment flow ("generic_payment" for
 * payments against an existing entity, anything else for cart checkouts) and the analytics fields
 * sent with the payment events.
 */
data class PaymentsData(
    val entityId: String,
    val entityType: String,
    val flowType: String? = null,
    val analyticsData: HashMap<String, String>? = null
) : Serializable
