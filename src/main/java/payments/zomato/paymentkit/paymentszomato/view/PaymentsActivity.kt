/*
 * Runs one payment step chosen by the "handle" extra. onCreate builds a PaymentFlowViewModel from
 * the handle and "page_data", registers observers on its LiveData fields, and on a fresh start
 * pushes the view model's extra into the LiveData that matches the handle. The observers start
 * child screens, and their results come back to onActivityResult, which dispatches on the request
 * code. Some results go to the server through completePayment, whose CompletePaymentCallback takes
 * over from there. Others end the activity at once through the finish helpers, which return
 * RESULT_OK with a "status" extra of success, failed, retry or unknown, or return RESULT_CANCELED
 * with no data.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher
import com.zomato.commons.network.GsonFactory
import com.zomato.crystal.data.trackEvent
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import org.json.JSONObject
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.common.ApiClient
import payments.zomato.paymentkit.common.ViewModelFactory
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.viewmodel.PaymentFlowViewModel
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.utility.datakitutils.response.PackageIntentData

class PaymentsActivity : PaymentBaseActivity() {

    /**
     * Assigned in onCreate before any observer is registered; because it is lateinit, reading it
     * earlier throws.
     */
    lateinit var paymentsActivityViewModel: PaymentFlowViewModel

    companion object {
        /**
         * Request code 0 shares the verification branch in onActivityResult, so its result is read
         * from a comm_model extra.
         */
        const val defaultFlag = 0
    }

    /**
     * Each request code below is matched in onActivityResult to decide how the child screen's
     * result is read.
     */
    val requestCodeIntentApp = 1
    val requestCodePaymentStatus = 2
    val requestCodeWallet = 3
    val requestCodeOtpVerification = 4
    val requestCodeBankVerification = 5
    val requestCodeBankTransfer = 6
    /** The UPI verification page, opened when completing a payment leaves its UPI status pending. */
    val requestCodeUpiVerification = 7
    val requestCodeRetry = 8
    val requestCodePaytm = 9
    /** The payment web view reports like the payment status page, so its result is read there. */
    val webviewRequestCode = requestCodePaymentStatus

    /**
     * Tracks eventName with the track id and the response, then posts the response to
     * completePayment with the launching intent's flow_type and track_id; a null response is sent
     * as an empty string. Both extras must be present, because !! throws otherwise. The activity
     * is not finished here.
     */
    fun sendPaymentResult(response: String?, eventName: String){
        val trackId = intent.extras?.getString("track_id")!!
        val flowType = intent.extras?.getString("flow_type")!!
        trackEvent(eventName, trackId, response)
        ApiClient.getPaymentsApi().completePayment(flowType, trackId, (response?:"")).enqueue(CompletePaymentCallback(this, trackId))
    }

    /**
     * Finishes as a retry when the launching intent carried a make_payment_retry_data bundle, and
     * as failed otherwise. The retry path builds a new intent from the track id, the given
     * intent's message, and the instrument and method request in the retry bundle, so other extras
     * of the given intent are dropped. Both paths use RESULT_OK, so the caller tells the outcome
     * apart by the status extra.
     */
    fun finishWithFailure(intent: Intent) {
        // Retry data comes with the intent that started this activity
        val retryData = this.intent.extras?.get("make_payment_retry_data") as? Bundle
        if (retryData != null) {
            val message = intent.getStringExtra("message")
            val trackId = this.intent.extras?.getString("track_id")
            // The retry bundle must hold a PaymentInstrument, because this non-null cast throws
            // when the value is missing or of another type; the method request may be null.
            val paymentInstrument = retryData.get("payment_instrument") as PaymentInstrument
            val paymentMethodRequest = retryData.get("payment_method_request") as PaymentMethodRequest?
            val returnIntent = Intent()
            returnIntent.putExtra("track_id", trackId)
            returnIntent.putExtra("message", message)
            returnIntent.putExtra("payment_instrument", paymentInstrument)
            returnIntent.putExtra("payment_method_request", paymentMethodRequest)
            returnIntent.putExtra("status", "retry")
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        else {
            intent.putExtra("status", "failed")
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Used when a child result reads as neither success nor failure, and on back press.
     */
    fun finishWithUnknown(intent: Intent) {
        intent.putExtra("status", "unknown")
        setResult(RESULT_OK, intent)
        finish()
    }

    fun finishWithSuccess(intent: Intent) {
        intent.putExtra("status", "success")
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Branches either finish through the helpers above or forward a response to completePayment. A
     * request code that matches no branch leaves the activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodePaytm) {
            // A missing response extra becomes an empty string inside sendPaymentResult.
            val response = data?.getStringExtra("response")
            sendPaymentResult(response, "SDKPaytmInvokeFlowCallback")
        }
        else if (requestCode == 7997) {
            var response = ""

            if(data != null && data.extras != null){
                // Every extra is copied as a string and serialised to JSON. getString returns ""
                // for a key whose value is null or not a String. For example, extras
                // status=SUCCESS and txnId=abc give {"status":"SUCCESS","txnId":"abc"}, in HashMap
                // key order. With no extras, the response stays "".
                val resultMap = HashMap<String, String>()
                for (key in data.extras!!.keySet()) {
                    resultMap[key] = data.extras!!.getString(key, "")
                }
                response = GsonFactory.getGson("payments_network").toJson(resultMap)
            }

            // This repeats sendPaymentResult with the response already serialised, so both extras
            // must be present here too.
            val trackId = intent.extras?.getString("track_id")!!
            val flowType = intent.extras?.getString("flow_type")!!
            trackEvent("SDKRedirectionFromUPIAppSuccess", trackId, response)
            ApiClient.getPaymentsApi().completePayment(flowType, trackId, response).enqueue(CompletePaymentCallback(this, trackId))
        }
        else if(requestCode == 7990) {
            // The fallback to "" covers only the tracking calls below; sendPaymentResult still
            // requires track_id.
            val trackId = intent.extras?.getString("track_id", "")
            when (resultCode) {
                RESULT_OK -> {
                    val paymentResponse = data?.getStringExtra("paymentDataJson")
                    var gpayResponseData: String? = null
                    // EMPTY_DATA is tracked only when no result intent came back. Otherwise null
                    // is tracked, and the payment data, which may be null, is posted.
                    if(data == null){
                        gpayResponseData = "EMPTY_DATA"
                    }
                    trackEvent("SDKUpiGpayPaymentSuccess", trackId, gpayResponseData)
                    sendPaymentResult(paymentResponse, "SDKRedirectionFromUPIAppSuccess")
                }
                RESULT_CANCELED -> {
                    // A cancel is still posted to the server, as {"error":"0"}, before the cancel
                    // event is tracked.
                    val jsonErrorObject = JSONObject()
                    jsonErrorObject.put("error", "0")
                    val json = jsonErrorObject.toString()
                    sendPaymentResult(json, "SDKRedirectionFromUPIAppSuccess")

                    trackEvent("SDKUpiGpayPaymentCancelled", trackId)
                }
                1 -> {
                    // The errorCode extra is used, or 8 when it is absent, so errorCode 5 gives
                    // {"error":5}. With no data intent, errorCode is null, JSONObject.put removes
                    // the key, and the body is {}. Result codes other than the three handled here
                    // do nothing.
                    val errorCode = data?.getIntExtra("errorCode", 8)
                    val jsonErrorObject = JSONObject()
                    jsonErrorObject.put("error", errorCode)
                    val json = jsonErrorObject.toString()
                    sendPaymentResult(json, "SDKRedirectionFromUPIAppSuccess")

                    trackEvent("SDKUpiGpayPaymentFailed", trackId, errorCode.toString())
                }
            }
        }
        else if (requestCode == requestCodeOtpVerification || requestCode == requestCodeBankVerification|| requestCode == requestCodeBankTransfer || requestCode == defaultFlag || requestCode == requestCodeUpiVerification) {
            // Without a comm_model, the outcome ends as unknown. The flag stops finishWithUnknown
            // from running after one of the other paths has already set a result.
            var commModelFound = false
            val returnIntent = Intent()
            if (data != null && data.extras != null) {
                // Because the cast is nullable, an absent key yields null; a value of another type
                // still throws.
                val paymentVerificationCommModel = data.extras?.getSerializable("comm_model") as PaymentVerificationCommModel?
                if (paymentVerificationCommModel != null) {
                    commModelFound = true
                    returnIntent.putExtra("message", paymentVerificationCommModel.message)
                    // A true status wins over userManuallyCancelled. A manual cancel returns
                    // RESULT_CANCELED with no data, and any other failure goes through
                    // finishWithFailure, which may turn it into a retry.
                    if (paymentVerificationCommModel.status) {
                        finishWithSuccess(returnIntent)
                    }
                    else if (paymentVerificationCommModel.userManuallyCancelled) {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                    else {
                        finishWithFailure(returnIntent)
                    }
                }
            }
            if (!commModelFound) {
                finishWithUnknown(returnIntent)
            }
        }
        else if (requestCode == requestCodePaymentStatus) {
            val returnIntent = Intent()
            val status = data?.extras?.get("payment_status") as? Int
            // Status 0 is success, 1 failure and 4 unknown; without a status the result code decides
            when (status) {
                // A status other than 0, 1, 4 or null matches no branch, so the activity stays
                // open.
                0 -> {
                    returnIntent.putExtra("message", data?.extras?.getString("message"))
                    finishWithSuccess(returnIntent)
                }
                1 -> {
                    returnIntent.putExtra("message", data?.extras?.getString("message"))
                    finishWithFailure(returnIntent)
                }
                4 -> {
                    returnIntent.putExtra("message", data?.extras?.getString("message"))
                    finishWithUnknown(returnIntent)
                }
                null -> {
                    // Codes 100 and 998 both cancel, 997 fails with the message, and 999 succeeds
                    // without one. Any other code, RESULT_OK included, ends as unknown.
                    when (resultCode) {
                        100 -> {
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                        997 -> {
                            returnIntent.putExtra("message", data?.extras?.getString("message"))
                            finishWithFailure(returnIntent)
                        }
                        999 -> {
                            finishWithSuccess(returnIntent)
                        }
                        998 -> {
                            setResult(RESULT_CANCELED)
                            finish()
                        }
                        else -> {
                            finishWithUnknown(returnIntent)
                        }
                    }
                }
            }
        }
        else if (requestCode == requestCodeWallet) {
            val returnIntent = Intent()
            // 999 is success, 998 cancelled by the user, 997 failure
            when (resultCode) {
                999 -> {
                    finishWithSuccess(returnIntent)
                }
                998 -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }
                // Only the failure path forwards the child's message.
                997 -> {
                    returnIntent.putExtra("message", data?.extras?.getString("message"))
                    finishWithFailure(returnIntent)
                }
                else -> {
                    finishWithUnknown(returnIntent)
                }
            }
        }
        else if (requestCode == requestCodeIntentApp) {
            val returnIntent = Intent()
            // Unlike the wallet branch, no result code cancels here, and a failure carries no
            // message.
            when (resultCode) {
                999 -> {
                    finishWithSuccess(returnIntent)
                }
                997 -> {
                    finishWithFailure(returnIntent)
                }
                else -> {
                    finishWithUnknown(returnIntent)
                }
            }
        }
        else if (requestCode == requestCodeRetry) {
            when(resultCode) {
                // The child's own intent is returned with status retry, so all of its extras are
                // kept. If the intent is null, nothing is set and the activity stays open. Other
                // result codes are ignored.
                RESULT_OK -> {
                    data?.let {
                        it.putExtra("status", "retry")
                        setResult(RESULT_OK, it)
                        finish()
                    }
                }
                RESULT_CANCELED -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * Back press never cancels: it returns RESULT_OK with status unknown and does not call super.
     */
    override fun onBackPressed() {
        finishWithUnknown(Intent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_payments)
        // A handle is required; without one, onCreate throws before any observer is registered.
        val handle = intent.extras?.getString("handle")
        val pageData = intent.extras?.get("page_data")
        if (handle != null) {
            // The factory lambda runs only when this activity has no view model yet. After a
            // configuration change, the existing instance is reused with its original handle and
            // page data.
            paymentsActivityViewModel = ViewModelProvider(this, ViewModelFactory { PaymentFlowViewModel(handle, pageData) }).get(PaymentFlowViewModel::class.java)
        }
        else {
            throw RuntimeException("[CRASH] SDK does not understand what to handle")
        }
        // Observers are attached before the handle's LiveData is set below, so the value set in
        // onCreate reaches its observer once the activity starts. The second PaymentsObserver
        // argument picks its action: 0 starts bank transfer verification, and 1 fails the payment.
        paymentsActivityViewModel.bankVerificationLiveData.observe(this, PaymentsObserver(this, 0))
        paymentsActivityViewModel.packageIntentLiveData.observe(this, IntentDataObserver(this, 0))
        paymentsActivityViewModel.paymentBundleLiveData.observe(this, WalletFlowObserver(this, 0))
        paymentsActivityViewModel.walletBundleLiveData.observe(this, EditionCallbackDispatcher(this, 27))
        paymentsActivityViewModel.errorBundleLiveData.observe(this, LiveDataObserver(this, 29))
        paymentsActivityViewModel.resultBundleLiveData.observe(this, ObserverDispatcher(this, 27))

        paymentsActivityViewModel.finishView.observe(this, PaymentsObserver(this, 1))

        paymentsActivityViewModel.dismissView.observe(this, IntentDataObserver(this, 1))

        paymentsActivityViewModel.walletInvokeView.observe(this, WalletFlowObserver(this, 1))
        // The extra is pushed only on a fresh start; after recreation, the view model keeps its
        // LiveData values.
        if(savedInstanceState == null) {
            // Each branch casts extra to the type its LiveData expects, and a mismatched extra
            // throws ClassCastException. A handle not listed here sets no LiveData.
            when (paymentsActivityViewModel.handle) {
                "page_native_otp" -> {
                    val bundle = paymentsActivityViewModel.extra as Bundle
                    paymentsActivityViewModel.walletBundleLiveData.value = bundle
                }
                "page_direct_polling" -> {
                    val bundle = paymentsActivityViewModel.extra as Bundle
                    paymentsActivityViewModel.resultBundleLiveData.value = bundle
                }
                "page_redirection" -> {
                    val errorBundle = paymentsActivityViewModel.extra as Bundle
                    paymentsActivityViewModel.errorBundleLiveData.value = errorBundle
                }
                "page_intent_app" -> {
                    val packageIntentData = paymentsActivityViewModel.extra as PackageIntentData
                    paymentsActivityViewModel.packageIntentLiveData.value = packageIntentData
                }
                "page_intent_app_not_present" -> {
                    // This handle needs no extra; a null value is set on finishLiveData.
                    paymentsActivityViewModel.finishLiveData.value = null
                }
                "page_otp_verification" -> {
                    val bundle = paymentsActivityViewModel.extra as Bundle
                    paymentsActivityViewModel.paymentBundleLiveData.value = bundle
                }
                "page_native_upi" -> {
                    val bundle = paymentsActivityViewModel.extra as Bundle
                    paymentsActivityViewModel.dismissLiveData.value = bundle
                }
                "page_wallet_invoke" -> {
                    val walletInvokeFlowData = paymentsActivityViewModel.extra as WalletInvokeFlowData
                    paymentsActivityViewModel.walletInvokeLiveData.value = walletInvokeFlowData
                }
                "page_bank_transfer_polling" -> {
                    val pollingBankTransferIM = paymentsActivityViewModel.extra as BankVerificationIM
                    paymentsActivityViewModel.bankVerificationLiveData.value = pollingBankTransferIM
                }
            }
        }
    }
}
