package payments.zomato.upibind.flows.inapp

/**
 * Result of a payment handed to a UPI app: [onSuccess] with the app's response (may be null), or
 * [onFailure] with the reason to show.
 */
interface UpiInAppCallback {
    fun onSuccess(msg: String?)

    fun onFailure(msg: String)
}
