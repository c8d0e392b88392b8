package payments.zomato.commons

/**
 * The host app's sink for what the payment kit reports: failures, with the place they happened in.
 */
interface PaymentsTracker {
    fun logException(exception: Exception, tag: String?)
}
