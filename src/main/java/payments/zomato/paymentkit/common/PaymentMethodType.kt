package payments.zomato.paymentkit.common

import java.io.Serializable

/**
 * Base of every payment method model (card, bank, wallet, upi, ...) that a PaymentInstrument can carry
 * as its default object; instruments are passed in bundles, so it is Serializable.
 */
abstract class PaymentMethodType : Serializable
