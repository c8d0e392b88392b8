package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperDataProvider

/**
 * The payment data of a cart built on the base cart: the instrument the cart pays with, null until
 * one is picked or the default one is fetched.
 */
open class BaseCartPaymentDataProvider : PaymentHelperDataProvider {
    open var paymentInstrument: PaymentInstrument? = null
}
