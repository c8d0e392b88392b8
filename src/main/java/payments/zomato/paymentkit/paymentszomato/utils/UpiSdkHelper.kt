package payments.zomato.paymentkit.paymentszomato.utils

/**
 * The UPI apps whose SDK this client can pay through, told to the payment server in the
 * X-PAYMENTS-UPI-SDK-APPS header. The only such SDK is Google Pay's (ApiClient.googlePayClient).
 */
object UpiSdkHelper {
    private const val GOOGLE_PAY_PACKAGE = "com.google.android.apps.nbu.paisa.user"

    /** The package names, comma-separated; "" when the UPI SDK is not enabled. */
    @JvmStatic
    fun getUpiSdkApps(upiSdkEnabled: Boolean): String = if (upiSdkEnabled) GOOGLE_PAY_PACKAGE else ""
}
