package com.daldelia.quickdelivery.common.payments.data

import java.io.Serializable

/**
 * What a payment is for: the order (the paid entity), the entity type, the payments API version
 * and the payment flow ("generic_payment" for payments against an existing order).
 */
data class PaymentsData2(
    val orderId: String,
    val entityType: String,
    val version: String,
    val paymentsType: String
) : Serializable {

    /**
     * The paid entity is the order itself.
     */
    val entityId: String
        get() = orderId
}
