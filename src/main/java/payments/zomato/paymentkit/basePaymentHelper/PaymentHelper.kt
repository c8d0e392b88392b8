package payments.zomato.paymentkit.basePaymentHelper

/**
 * What a cart screen's view model offers its payment section: opening the payment method picker and
 * trying a failed payment again (the donation cart's view model is one; its payment-failure overlay
 * retries through [retryPayment]).
 */
interface PaymentHelper {
    /** The user asked to change the payment method. */
    fun onChangePaymentClicked()

    /** Tries the last payment again after a failure. */
    fun retryPayment()
}
