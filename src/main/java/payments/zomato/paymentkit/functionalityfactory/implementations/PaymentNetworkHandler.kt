/*
 * Starts the make-payment network request for a chosen instrument, in a plain form and a retry
 * form. Both paths resolve the payment fields through AppContextPaymentMethodResolver and fold
 * them, plus any custom entries, into a form body. They then add device-derived headers, call the
 * listener's onStart and enqueue the call with MakePaymentCallback or RetryPaymentCallback. The
 * companion helpers hold no state and can be called without an instance.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import android.content.pm.PackageManager
import com.zomato.crystal.data.CrystalUtils
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentProcessListener
import payments.zomato.commons.paymentkitutils.PaymentRetryCallback
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.CardConverter
import payments.zomato.paymentkit.common.PaymentMethodTypes
import payments.zomato.paymentkit.functionalityfactory.helpers.AppContextPaymentMethodResolver
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentNetworkInterface
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories
import payments.zomato.paymentkit.paymentszomato.utils.UpiSdkHelper
import payments.zomato.utility.datakitutils.utils.CsvUtils

class PaymentNetworkHandler : PaymentNetworkInterface {
    companion object {
        fun getRequestHeaders(
            activity: Activity,
            paymentInstrument: PaymentInstrument,
        ): HashMap<String, String> {
            val headers = HashMap<String, String>()
            // For third-party app methods, the server is told which payment apps and which UPI SDK
            // apps are available on this device.
            if (PaymentMethodTypes.thirdPartyAppMethodTypes.contains(paymentInstrument.paymentMethodType)) {
                headers["X-PAYMENTS-APPS"] =
                    CardConverter.getThirdPartyAppList(
                        activity.getApplicationContext(),
                    )

                headers["X-PAYMENTS-UPI-SDK-APPS"] =
                    UpiSdkHelper.getUpiSdkApps(ApiClient.upiSdkEnabled)
            }

            // This check is independent of the block above, so a type that matches both gets all
            // of these headers.
            if (paymentInstrument.paymentMethodType == "wallet") {
                val context = activity.getApplicationContext()
                // For example, if only the second and fourth packages are installed, the list
                // keeps those two in that order.
                val packageList =
                    listOf(
                        "net.one97.paytm",
                        "com.mobikwik_new",
                        "com.freecharge.android",
                        "com.simpl.android",
                    ).filter {
                        // Keep only the wallet apps installed on the device
                        try {
                            // getPackageInfo throws NameNotFoundException for a missing package,
                            // and the filter turns that into false.
                            context.getApplicationContext().packageManager.getPackageInfo(it, 0)
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                    }
                // The filtered list is joined by CsvUtils, and the header is set even when no
                // wallet app is installed.
                val packages = CsvUtils.getCSVFromList(packageList)
                headers["X-WALLET-APPS"] = packages

                // Paytm app version
                val versionName =
                    CrystalUtils.getPaytmVersionName(
                        activity.getApplicationContext(),
                    )

                // The Paytm version header is left out when no version name is returned.
                if (versionName != null) {
                    headers["X-PAYTM-APP-VERSION"] = versionName
                }
            }

            return headers
        }

        /**
         * Both maps end up as form fields in one body, resolved entries first and custom ones
         * after; a null custom map adds nothing.
         */
        fun buildHeaders(
            milkShakeHeaders: HashMap<String, String>,
            customHeaders: HashMap<String, String>?,
        ): FormBody {
            val headers = FormBody.Builder()
            milkShakeHeaders.entries.forEach {
                PaymentFactories.addHeaderIfBothPresent(
                    headers,
                    it.key,
                    it.value,
                )
            }

            customHeaders?.entries?.forEach {
                PaymentFactories.addHeaderIfBothPresent(
                    headers,
                    it.key,
                    it.value,
                )
            }

            return headers.build()
        }
    }

    override fun startPayment(
        activity: Activity,
        request: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        callback: PaymentProcessListener,
        customHeaders: HashMap<String, String>?,
    ) {
        // The cast throws if the resolver returns anything other than a HashMap, and a null result
        // throws too.
        val paykitDependencies =
            AppContextPaymentMethodResolver(
                activity.getApplicationContext(),
                request,
                paymentInstrument,
            ).resolve() as HashMap<String, String>

        val headers =
            buildHeaders(
                paykitDependencies,
                customHeaders,
            )

        val requestHeaders =
            getRequestHeaders(
                activity,
                paymentInstrument,
            )

        // onStart runs before the request is queued, so the listener sees it ahead of any
        // completion callback.
        callback.onStart()

        // The form body and the header map are sent in one call, and MakePaymentCallback turns the
        // reply into the final status.
        ApiClient.getService().makePayment(headers, requestHeaders).enqueue(
            MakePaymentCallback(
                callback,
                request,
                activity,
                paymentInstrument,
            ),
        )
    }

    /**
     * Sends the same request as startPayment, but the reply goes to RetryPaymentCallback, which
     * reports retryable failures.
     */
    override fun processPayment(
        activity: Activity,
        request: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        callback: PaymentRetryCallback,
        customHeaders: HashMap<String, String>?,
        paymentMethodRequest: PaymentMethodRequest,
    ) {
        val paykitDependencies =
            AppContextPaymentMethodResolver(
                activity.getApplicationContext(),
                request,
                paymentInstrument,
            ).resolve() as HashMap<String, String>

        val headers =
            buildHeaders(
                paykitDependencies,
                customHeaders,
            )

        val requestHeaders =
            getRequestHeaders(
                activity,
                paymentInstrument,
            )

        callback.onStart()

        ApiClient.getService().makePayment(headers, requestHeaders).enqueue(
            RetryPaymentCallback(
                paymentInstrument,
                paymentMethodRequest,
                callback,
                request,
                activity,
                this,
            ),
        )
    }
}
