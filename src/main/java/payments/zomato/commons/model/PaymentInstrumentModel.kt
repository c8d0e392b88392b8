package payments.zomato.commons.model

/**
 * A payment instrument with the credits wallet and whether a loader shows before the order, under
 * the name the cart screens use for [DefaultPaymentDetails].
 */
typealias PaymentInstrumentModel = DefaultPaymentDetails
