package payments.zomato.paymentkit.common

/** What the payments server told the kit about itself, as the app's screens read it. */
object PaymentSDKEntity {

    /** Whether the server asked for the v5 payment options page; null until it said (see [ApiClient]). */
    @JvmStatic
    val isPaymentsV5Enabled: Boolean?
        get() = ApiClient.isPaymentPageV5Enabled
}
