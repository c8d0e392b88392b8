/*
 * Collects the bank's OTP for a card payment on a native screen and returns the outcome to the
 * caller. onCreate reads "init_bundle" and the "native_otp_data" page data inside it, builds a
 * NativeOTPInitModel and then a NativeOtpViewModel, and wires the views to the view model's
 * streams. A confirm tap calls the view model's submitOtp, and the server's answer comes back
 * through its state. The success, failure, completion-signal and redirect endings all go through
 * finishWithStatus, which sets the result and finishes.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.atom.ZButton
import payments.zomato.paymentkit.base.PaymentBaseActivity
import payments.zomato.paymentkit.models.completePayment.CompletePaymentResponse
import payments.zomato.paymentkit.nativeotp.utils.NativeOTPInitModel
import payments.zomato.paymentkit.nativeotp.utils.NativeOtpPageData
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import payments.zomato.paymentkit.nativeotp.viewmodel.NativeOtpViewModel

/**
 * Reads the OTP the bank sent for a card payment and submits it natively, instead of on the bank's
 * page. It gets its payment in the extra "init_bundle" and answers with "payment_status" (and
 * "message" / "track_id", and a settled payment's "comm_model") in its result.
 */
class NativeOTPActivity : PaymentBaseActivity() {

    /**
     * These lateinit views are assigned in bindViews, and onCreate runs that before anything reads
     * them.
     */
    lateinit var messageText: TextView
    lateinit var nativeOTPErrorText: TextView
    lateinit var nativeOTPErrorContainer: View
    var confirmButton: OtpConfirmButton? = null
    var screenButton: ZButton? = null
    var resendText: TextView? = null
    var infoText: TextView? = null
    var redirectionText: TextView? = null
    var bankNameText: TextView? = null
    var bankLogoImage: ImageView? = null
    var loader: View? = null
    var otpInputField: TextInputLayout? = null
    var otpEditText: EditText? = null
    /**
     * Set from the page's otp_length, or 6 when it is absent; stays null if onCreate stops early.
     */
    var otpLength: Int? = null
    var viewModel: NativeOtpViewModel? = null

    /**
     * Copied from the init bundle's "track_id"; it is sent with each event and put in the result.
     */
    private var trackId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_native_otp_activity)
        bindViews()
        val bundle = intent?.getBundleExtra(KEY_INIT_BUNDLE)
        // The bank, texts and button words come in the transaction's page data.
        val page = bundle?.getSerializable(KEY_PAGE_DATA) as? NativeOtpPageData ?: NativeOtpPageData()
        // Without the init bundle there is no payment to submit, so the screen finishes with no
        // result set and no view model.
        val initModel = bundle?.let { toInitModel(it, page) }
        if (initModel == null) {
            finish()
            return
        }
        trackId = initModel.trackId
        // For example, with otp_length absent the length is 6, so the confirm button is enabled
        // only at 6 typed characters.
        val length = page.otpLength ?: DEFAULT_OTP_LENGTH
        otpLength = length
        // The factory hands initModel and length to the view model's constructor. A recreated
        // activity gets the stored instance back and this factory is not called again.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NativeOtpViewModel(initModel, length) as T
        })[NativeOtpViewModel::class.java]
        setUpViews()
        setUpObservers()
        trackEvent("SDKNativeOtpLoaded")
    }

    private fun bindViews() {
        messageText = findViewById(R.id.native_otp_message)
        nativeOTPErrorText = findViewById(R.id.native_otp_error_text)
        nativeOTPErrorContainer = findViewById(R.id.native_otp_error_container)
        confirmButton = findViewById(R.id.native_otp_confirm_button)
        screenButton = findViewById(R.id.native_otp_screen_button)
        resendText = findViewById(R.id.native_otp_resend)
        infoText = findViewById(R.id.native_otp_info)
        redirectionText = findViewById(R.id.native_otp_redirection)
        bankNameText = findViewById(R.id.native_otp_bank_name)
        bankLogoImage = findViewById(R.id.native_otp_bank_logo)
        loader = findViewById(R.id.native_otp_loader)
        otpInputField = findViewById(R.id.native_otp_input_field)
        otpEditText = otpInputField?.editText
    }

    private fun setUpViews() {
        otpEditText?.addTextChangedListener(OtpSubmitWatcher(this))
        confirmButton?.setOnClickListener {
            trackEvent("SDKNativeOtpConfirmTapped")
            // submitOtp sends nothing unless the typed OTP is exactly otpLength long and the
            // payment has a track id.
            viewModel?.submitOtp()
        }
        screenButton?.setOnClickListener { redirectToBankPage() }
    }

    private fun setUpObservers() {
        val vm = viewModel ?: return
        vm.viewText.observe(this, UiStateObserver(this, 0))
        vm.confirmEnabled.observe(this, UiStateObserver(this, 1))
        vm.redirectionMessage.observe(this, UiStateObserver(this, 2))
        vm.isLoading.observe(this, LoaderObserver(this, 0))
        vm.infoText.observe(this, LoaderObserver(this, 1))
        vm.showRedirection.observe(this, RedirectionObserver(this, 0))
        vm.state.resendError.observe(this, RedirectionObserver(this, 1))
        vm.showResend.observe(this, ResendObserver(this, 0))
        vm.state.paymentResult.observe(this, Observer { onPaymentResult(it) })
        // Any completion signal, whatever value it carries, closes the screen as failed (status 1)
        // with no message.
        vm.state.completionSignal.observe(this, Observer {
            vm.isLoading.value = false
            finishWithStatus(STATUS_FAILED, null)
        })
    }

    private fun onPaymentResult(response: CompletePaymentResponse?) {
        viewModel?.isLoading?.value = false
        // A null response counts as failed. status() maps "success" to 0, "failed" to 1,
        // "cancelled" to 3 and anything else to 2, the same number as STATUS_REDIRECT, so such a
        // reply leaves without "comm_model".
        val status = response?.status() ?: STATUS_FAILED
        trackEvent(if (status == 0) "SDKNativeOtpSuccess" else "SDKNativeOtpFailure")
        finishWithStatus(status, response?.message())
    }

    /**
     * Example: status 1, a null message and track id "t1" give payment_status 1, track_id "t1",
     * and comm_model(false, "", "t1").
     */
    private fun finishWithStatus(status: Int, message: String?) {
        val bundle = Bundle()
        bundle.putInt("payment_status", status)
        message?.let { bundle.putString("message", it) }
        trackId?.let { bundle.putString("track_id", it) }
        // The payments page reads a settled payment's outcome from "comm_model".
        if (status != STATUS_REDIRECT) {
            bundle.putSerializable("comm_model", PaymentVerificationCommModel(status == 0, message.orEmpty(), trackId.orEmpty()))
        }
        // The result code is RESULT_OK for failures and redirects too, so callers must read
        // "payment_status".
        setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
        finish()
    }

    /**
     * Passes this payment's trackId, which is null when the init bundle had none, to the
     * two-argument trackEvent.
     */
    fun trackEvent(eventName: String) {
        trackEvent(eventName, trackId)
    }

    /**
     * Sets both the window title and the action bar's title, the latter only when there is an
     * action bar.
     */
    fun setScreenTitle(title: String?) {
        this.title = title
        supportActionBar?.title = title
    }

    /** Gives up the native OTP: the caller continues the payment on the bank's page. */
    fun redirectToBankPage() {
        // RedirectToBankPageAction also ends up here.
        trackEvent("SDKNativeOtpRedirectTapped")
        // Status 2 with no message, so the result carries no "comm_model".
        finishWithStatus(STATUS_REDIRECT, null)
    }

    companion object {
        const val KEY_INIT_BUNDLE = "init_bundle"
        const val KEY_PAGE_DATA = "native_otp_data"
        const val DEFAULT_OTP_LENGTH = 6
        /**
         * The same code that CompletePaymentResponse.status() gives for "failed".
         */
        const val STATUS_FAILED = 1
        const val STATUS_REDIRECT = 2

        /**
         * The order, track, URL, amount, source and message fields come from the init bundle. The
         * bank, logo, texts and flags come from the page data, with bank name, title and button
         * text empty rather than null.
         */
        private fun toInitModel(bundle: Bundle, page: NativeOtpPageData): NativeOTPInitModel = NativeOTPInitModel(
            bundle.getString("order_id"),
            bundle.getString("track_id"),
            bundle.getString("checkout_url"),
            bundle.getString("response_url"),
            bundle.getString("amount"),
            bundle.getString("source"),
            bundle.getString("message"),
            page.otpLogoUrl,
            page.otpBankMessage,
            page.showResend,
            page.showRedirection,
            page.bankName.orEmpty(),
            0,
            0,
            page.screenTitle.orEmpty(),
            page.buttonText.orEmpty()
        )
    }
}
