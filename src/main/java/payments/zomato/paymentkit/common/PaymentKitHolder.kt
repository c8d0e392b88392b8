package payments.zomato.paymentkit.common

/**
 * Where the host app reads whether the payment kit is set up: [config] is the kit's session
 * ([ApiClient]), null until [ApiClient.initialize] ran.
 */
object PaymentKitHolder {

    @JvmStatic
    val config: ApiClient?
        get() = ApiClient.instance
}
