package payments.zomato.commons.paymentkitutils

/**
 * How a payment screen opened for a placed order ended: still being confirmed ([Pending]), paid ([Success]),
 * or to be paid again with another method ([Retry]).
 */
sealed class MakePaymentResult {
    object Pending : MakePaymentResult()

    object Success : MakePaymentResult()

    data class Retry(val retryPaymentRequest: RetryPaymentRequest) : MakePaymentResult()
}
