package payments.zomato.commons.paymentkitutils

import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

/**
 * How a payment ended, as a cart reads it from the payment screen's result: it went through, is
 * still pending with the bank, or failed with what to tell the user ([Failure.data]).
 */
sealed class PaymentStatus {
    object Success : PaymentStatus()

    object Pending : PaymentStatus()

    class Failure(val data: PaymentFailureData?) : PaymentStatus()
}
