package payments.zomato.commons.paymentkitutils

/** What a page should do after a payment screen closed: pay again ([Retry]), go on ([Success]) or nothing known ([Unknown]). */
sealed class PaymentResultAction {
    data class Retry(val retryPaymentRequest: RetryPaymentRequest) : PaymentResultAction()

    object Success : PaymentResultAction()

    object Unknown : PaymentResultAction()
}
