/*
 * Observes values posted for PaymentsActivity and starts an external UPI payment from them, with
 * the constructor's mode picking one of two paths. Mode 0 takes PackageIntentData and either loads
 * a payment request through ApiClient.googlePayClient or launches a VIEW intent on the UPI link,
 * tracking a redirection event when the launch goes through. Any other mode takes a Bundle holding
 * a NativeUPIModel and runs an in-app UPI payment through a shared device-binding view model,
 * whose outcome reaches the activity via UpiFlowCallback. The in-app path writes "track_id" into
 * the activity's intent, the same extra the first path reads for its event.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.gamification.trivia.lobby.AlertFactory
import java.security.NoSuchAlgorithmException
import org.json.JSONArray
import org.json.JSONObject
import payments.npci.DeviceBindingViewModel
import payments.npci.MakePaymentCallback
import payments.npci.NPCIInitModel
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.upibind.flows.inapp.NativeUPIModel
import payments.zomato.upibind.flows.inapp.UpiInAppFlow
import payments.zomato.upibind.flows.manage.data.AccountDetails
import payments.zomato.upibind.flows.manage.data.UPITransactionData
import payments.zomato.upibind.flows.manage.data.request.UPIMakePaymentRequest
import payments.zomato.upibind.utils.UpiUtils
import payments.zomato.utility.datakitutils.response.PackageIntentData

class IntentDataObserver(private val activity: PaymentsActivity, private val mode: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> handleIBPObserver(value)
            else -> handleInAppBindingObserver(value)
        }
    }

    private fun handleIBPObserver(value: Any?) {
        with(activity) {
            // A finishing or destroyed activity drops the value before it is even cast, so nothing
            // is launched on a dead screen.
            val activitySafe =
                (if (!isFinishing && !isDestroyed) this else null) ?: return
            val data = value as PackageIntentData?
            var isSuccess = false
            // A null value or an empty uri skips every launch and leaves isSuccess false, so no
            // event is tracked.
            if (data != null && !TextUtils.isEmpty(data.uri)) {
                isSuccess = if (data.isPaymentThroughSdk) {
                    // The SDK path handles only one wallet package, matched by exact name. Any
                    // other package name, or none, yields false without launching anything.
                    if (!TextUtils.isEmpty(data.packageName) &&
                        data.packageName == "com.google.android.apps.nbu.paisa.user"
                    ) {
                        val uri = data.uri
                        val requestCode = data.requestCode
                        // A key missing from the link gives null, and JSONObject.put with a null
                        // value removes that key, so a link without "am" simply leaves totalPrice
                        // out of the request.
                        val parsedUri = Uri.parse(uri)
                        val payeeVpa = parsedUri.getQueryParameter("pa")
                        val payeeName = parsedUri.getQueryParameter("pn")
                        val merchantCode = parsedUri.getQueryParameter("mc")
                        val transactionId = parsedUri.getQueryParameter("tid")
                        val transactionReferenceId = parsedUri.getQueryParameter("tr")
                        val transactionNote = parsedUri.getQueryParameter("tn")
                        val amount = parsedUri.getQueryParameter("am")
                        val currency = parsedUri.getQueryParameter("cu")
                        // Google Pay in-app payment data request built from the UPI link parameters
                        val paymentDataRequestJson: String? = try {
                            // Builds a version 2.0 request with one UPI payment method using
                            // DIRECT tokenization. The amount, currency and note go into
                            // transactionInfo; the payee, merchant code, reference id and
                            // transaction id go into the method parameters.
                            val paymentDataRequest = JSONObject()
                            paymentDataRequest.put("apiVersion", 2)
                            paymentDataRequest.put("apiVersionMinor", 0)
                            val transactionInfo = JSONObject()
                            transactionInfo.put("totalPriceStatus", "FINAL")
                            transactionInfo.put("totalPrice", amount)
                            transactionInfo.put("currencyCode", currency)
                            transactionInfo.put("transactionNote", transactionNote)
                            paymentDataRequest.put("transactionInfo", transactionInfo)
                            val paymentMethod = JSONObject()
                            paymentMethod.put("type", "UPI")
                            val parameters = JSONObject()
                            parameters.put("payeeVpa", payeeVpa)
                            parameters.put("payeeName", payeeName)
                            parameters.put("mcc", merchantCode)
                            parameters.put("transactionReferenceId", transactionReferenceId)
                            parameters.put("transactionId", transactionId)
                            paymentMethod.put("parameters", parameters)
                            val tokenizationSpecification = JSONObject()
                            tokenizationSpecification.put("type", "DIRECT")
                            paymentMethod.put("tokenizationSpecification", tokenizationSpecification)
                            val allowedPaymentMethods = JSONArray()
                            allowedPaymentMethods.put(paymentMethod)
                            paymentDataRequest.put("allowedPaymentMethods", allowedPaymentMethods)
                            paymentDataRequest.toString()
                        } catch (exception: Exception) {
                            ApiClient.tracker?.let {
                                ListUtils.trackException(it, exception, "returnJsonForGooglePaymentUri")
                            }
                            null
                        }
                        // Only NoSuchAlgorithmException is caught around the load, and it turns
                        // into false. Otherwise the result is true.
                        try {
                            CrystalUtils.trackEvent("SDKUpiGpayLoadSuccessful", uri)
                            ApiClient.googlePayClient?.loadPaymentData(
                                activitySafe,
                                paymentDataRequestJson,
                                requestCode
                            )
                            true
                        } catch (exception: NoSuchAlgorithmException) {
                            ApiClient.tracker?.let {
                                ListUtils.trackException(it, exception, "handleGooglePay")
                            }
                            false
                        }
                    } else {
                        false
                    }
                } else if (!TextUtils.isEmpty(data.uri)) {
                    try {
                        // Opens the uri with a VIEW intent started for result under
                        // data.requestCode. Any exception while building or starting it, such as
                        // no matching app, yields false.
                        val redirectIntent =
                            Intent("android.intent.action.VIEW", Uri.parse(data.uri))
                        // With a package name, the intent is pinned to that app and a non-blank
                        // payload rides along as the "data" extra. Without a package name, the
                        // system picks the handler and the payload is not sent.
                        if (!TextUtils.isEmpty(data.packageName)) {
                            redirectIntent.setPackage(data.packageName)
                            val payload = data.payload
                            if (!payload.isNullOrBlank()) {
                                redirectIntent.putExtra("data", payload)
                            }
                        }
                        activitySafe.startActivityForResult(redirectIntent, data.requestCode)
                        true
                    } catch (exception: Exception) {
                        false
                    }
                } else {
                    false
                }
            }
            // Success is tracked with the track id stored in the activity's own intent.
            if (isSuccess) {
                CrystalUtils.trackEvent(
                    "SDKUPIAppRedirectionSuccess",
                    intent.extras?.getString("track_id"),
                    data?.uri
                )
            }
        }
    }

    private fun handleInAppBindingObserver(value: Any?) {
        val activity = activity
        val bundleData = value as Bundle

        activity.apply {
            // A missing or wrong-typed NativeUPIModel under this key leaves the model null, which
            // ends the activity with failure at the bottom.
            var nativeUPIModel: NativeUPIModel? = null
            (bundleData.get("NATIVE_UPI_BUNDLE_DATA") as? NativeUPIModel)?.run {
                nativeUPIModel = this
            }
            // Written before any check, so the extra is set to null when no model is present.
            intent.putExtra("track_id", nativeUPIModel?.trackId)

            nativeUPIModel?.let {
                val callback = UpiFlowCallback(this)
                val context = applicationContext
                val uri = it.uri
                val parsedUri = uri?.let { uriString -> Uri.parse(uriString) }
                // Needs a parseable uri with at least one query parameter. For example, a link
                // carrying only ?am=10 still gives data, with amount "10" and the other four
                // fields null.
                val transactionData =
                    if (parsedUri != null && parsedUri.queryParameterNames.isNotEmpty()) {
                        UPITransactionData(
                            parsedUri.getQueryParameter("tr"),
                            parsedUri.getQueryParameter("am"),
                            parsedUri.getQueryParameter("pa"),
                            parsedUri.getQueryParameter("pv"),
                            parsedUri.getQueryParameter("note")
                        )
                    } else {
                        null
                    }
                val flowType = it.flowType
                // Without transaction data or a flow type, no payment is attempted and the
                // activity finishes with failure carrying an empty message.
                if (transactionData != null && flowType != null) {
                    val deviceId = UpiUtils.getDeviceId()
                    val appContext = context.applicationContext
                    // The NPCI view model is created once and shared afterwards
                    var npciViewModel = AlertFactory.npciViewModel
                    // The view model sits in a static field of AlertFactory. The first call
                    // creates it, and later calls reuse it with the device id read at that first
                    // creation.
                    if (npciViewModel == null) {
                        npciViewModel = DeviceBindingViewModel(
                            NPCIInitModel(deviceId, "", "com.example.paymentsapp"),
                            appContext
                        )
                        AlertFactory.npciViewModel = npciViewModel
                    }
                    // A bankAccountId that is not an integer becomes null instead of throwing; for
                    // example, "42" gives 42 and "abc" gives null.
                    val accountDetails =
                        AccountDetails(bankAccountId = it.bankAccountId?.toIntOrNull())
                    val inAppFlow = UpiInAppFlow(npciViewModel, flowType, callback)
                    // The request uses the device id held by the view model's init model. Its
                    // reply goes to MakePaymentCallback along with the flow that wraps
                    // UpiFlowCallback, which is how success or failure reaches the activity.
                    npciViewModel.apiService.makePayment(
                        UPIMakePaymentRequest(
                            npciViewModel.initModel.deviceId,
                            flowType,
                            accountDetails,
                            transactionData,
                            it.trackId
                        )
                    ).enqueue(MakePaymentCallback(npciViewModel, inAppFlow))
                } else {
                    callback.onFailure("")
                }
            } ?: kotlin.run {
                finishWithFailure(Intent())
            }
        }
    }
}
