package com.daldelia.quickdelivery.common.payments.data

import java.io.Serializable

/**
 * What a payment is for: the paid entity and its type, the payment flow ("generic_payment" for
 * payments against an existing entity, anything else for cart checkouts) and the analytics fields
 * sent with the payment events. [OrderPaymentsData] is the order form of it, which the screens build.
 */
open class PaymentsData(
    open val entityId: String,
    open val entityType: String,
    open val flowType: String? = null,
    open val analyticsData: HashMap<String, String>? = null
) : Serializable
