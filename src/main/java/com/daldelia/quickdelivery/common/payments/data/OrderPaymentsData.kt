package com.daldelia.quickdelivery.common.payments.data

/**
 * What a payment is for: the order (the paid entity), the entity type, the payments API version
 * and the payment flow ("generic_payment" for payments against an existing order).
 */
data class OrderPaymentsData(
    val orderId: String,
    override val entityType: String,
    val version: String,
    val paymentsType: String
) : PaymentsData(orderId, entityType, paymentsType) {

    /**
     * The paid entity is the order itself.
     */
    override val entityId: String
        get() = orderId

    /** The payment flow is the payments type. */
    override val flowType: String?
        get() = paymentsType
}
