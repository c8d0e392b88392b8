/*
 * Checks the code texted to a phone number and returns the server's answer to the caller. start
 * packs the number, country, ISD code, verification type, the sent code's id and the resend
 * permission into the intent, and onCreate reads them back and wires the buttons. verify posts the
 * code's id with the typed code, while resend asks for a new code and replaces the stored id. Both
 * calls share one progress dialog and return early once the activity is finishing or destroyed, so
 * late answers touch no views. messageUuid is saved with the instance state so that a resent
 * code's id survives recreation.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.login.LoginApiClient
import com.application.zomato.login.ZomatoActivity
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.model.PhoneOtpResponse
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The page where the code texted to a phone number is typed. It is started for a result
 * ([REQUEST_CODE]); once the server accepts the code, the verified user comes back as the
 * "OTP_VERIFIED_RESPONSE" extra with RESULT_OK. The code can be sent again while the server says
 * message attempts are left.
 */
class OTPVerificationActivity : BaseAppCompatActivity() {

    /** The code endpoint, answering with the user details of the number. */
    interface OtpVerificationService {
        /**
         * The "hash" field carries the id of the sent code, "token" carries the typed code, and
         * the client id map goes along as query parameters.
         */
        @POST("user_login/verify_otp")
        @FormUrlEncoded
        fun verifyOtp(
            @Field("hash") hash: String,
            @Field("token") token: String,
            @QueryMap params: Map<String, String>
        ): Call<LoginOTPVerificationUserDetailResponse>
    }

    /**
     * Set in onCreate before any listener is attached, so every click handler can use it.
     */
    private lateinit var page: ZomatoActivity.OtpPage
    /**
     * Created on the first showProgress call and reused for every later request.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Missing extras fall back to an empty number, country 0, an empty ISD code and a null type.
     */
    private var phoneNumber: String = ""
    private var countryId: Int = 0
    private var isdCode: String = ""
    private var verificationType: String? = null

    /** The id of the last code sent; the server checks a typed code against it. */
    private var messageUuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_otp_page)
        page = ZomatoActivity.OtpPage(findViewById(android.R.id.content))
        phoneNumber = intent.getStringExtra(KEY_PHONE) ?: ""
        countryId = intent.getIntExtra(KEY_COUNTRY_ID, 0)
        isdCode = intent.getStringExtra(KEY_ISD_CODE) ?: ""
        verificationType = intent.getStringExtra(KEY_VERIFICATION_TYPE)
        // Saved state comes first because a resend replaces the id while the intent still holds
        // the first one; reading the intent first would check a typed code against an outdated id.
        messageUuid = savedInstanceState?.getString(KEY_MESSAGE_UUID) ?: intent.getStringExtra(KEY_MESSAGE_UUID)

        page.otpMessageText.text =
            ResourceHelper.getFormattedString(R.string.otp_verification_message, "$isdCode $phoneNumber".trim())
        page.backButton.setOnClickListener { finish() }
        page.continueButton.text = ResourceHelper.getString(R.string.ui_kit_continue)
        // The button stays disabled until the OTP listener reports a non-empty code.
        page.continueButton.isEnabled = false
        page.otpEditText.setOtpListener { otp ->
            page.continueButton.isEnabled = !otp.isNullOrEmpty()
        }
        page.continueButton.setOnClickListener { verify() }
        page.resendButton.text = ResourceHelper.getString(R.string.otp_verification_resend)
        // The flag defaults to false when absent, so the resend button is hidden unless the caller
        // allowed it.
        page.resendButton.visibility =
            if (intent.getBooleanExtra(KEY_MESSAGE_ATTEMPTS_LEFT, false)) View.VISIBLE else View.GONE
        page.resendButton.setOnClickListener { resend() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MESSAGE_UUID, messageUuid)
    }

    override fun onDestroy() {
        // Dismissed here so that a dialog still showing is not left attached to a destroyed
        // activity.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }

    /** Sends the typed code; a full code is needed. */
    private fun verify() {
        val otp = page.otpEditText.otp
        // A partly typed code, such as 3 of 4 digits, returns here without any request.
        if (otp.isNullOrEmpty() || !page.otpEditText.isOtpComplete) return
        KeyboardHelper.hideKeyboard(this)
        // Blocks a second submit while this call runs; only the failure path enables the button
        // again.
        page.continueButton.isEnabled = false
        showProgress(ResourceHelper.getString(R.string.verifying_creds))
        // With no stored id the hash is sent as an empty string.
        ZomatoCrystalUtils.createRetrofitService(OtpVerificationService::class.java)
            .verifyOtp(messageUuid ?: "", otp, LoginKitUtils.getClientId())
            .enqueue(object : Callback<LoginOTPVerificationUserDetailResponse> {
                override fun onResponse(
                    call: Call<LoginOTPVerificationUserDetailResponse>,
                    response: Response<LoginOTPVerificationUserDetailResponse>
                ) {
                    // After finish or destroy the answer is dropped, and onDestroy has already
                    // dismissed the dialog.
                    if (isFinishing || isDestroyed) return
                    hideProgress()
                    val body = response.body()
                    // All three checks must hold: a 200 whose body has isSuccess false still takes
                    // the failure path and shows the body's message.
                    if (response.isSuccessful && body != null && body.isSuccess) {
                        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_VERIFIED_RESPONSE, body))
                        finish()
                    } else {
                        showVerificationFailure(body?.message)
                    }
                }

                override fun onFailure(call: Call<LoginOTPVerificationUserDetailResponse>, t: Throwable) {
                    if (isFinishing || isDestroyed) return
                    hideProgress()
                    showVerificationFailure(null)
                }
            })
    }

    private fun showVerificationFailure(message: String?) {
        page.continueButton.isEnabled = true
        // Clears the rejected code so the user types the whole code again.
        page.otpEditText.clearOtp()
        // A null or blank message, for example "  ", falls back to the generic error text.
        showToast(message.takeUnless { it.isNullOrBlank() } ?: ResourceHelper.getString(R.string.something_went_wrong_generic))
    }

    /** Texts a new code to the number; the new code's id replaces the old one. */
    private fun resend() {
        // Stays disabled until the answer arrives, which blocks duplicate resend requests.
        page.resendButton.isEnabled = false
        showProgress(ResourceHelper.getString(R.string.resending_otp_string))
        LoginApiClient.api.initiateLogin(phoneNumber, countryId, packageName, verificationType, LoginKitUtils.getClientId())
            .enqueue(object : Callback<PhoneOtpResponse> {
                override fun onResponse(call: Call<PhoneOtpResponse>, response: Response<PhoneOtpResponse>) {
                    if (isFinishing || isDestroyed) return
                    hideProgress()
                    val body = response.body()
                    // An answer without a message id counts as no code sent, the same rule the
                    // repository uses.
                    if (response.isSuccessful && body != null && !body.messageUuid.isNullOrEmpty()) {
                        messageUuid = body.messageUuid
                        page.otpEditText.resetOtp()
                        // Once the server reports no attempts left, the button is both disabled
                        // and hidden, so no further resend is possible on this page.
                        page.resendButton.isEnabled = body.areMessageAttemptsLeft
                        page.resendButton.visibility = if (body.areMessageAttemptsLeft) View.VISIBLE else View.GONE
                        showToast(ResourceHelper.getString(R.string.otp_sent_toast))
                    } else {
                        // A failed resend keeps the old id, so the previously sent code can still
                        // be verified.
                        page.resendButton.isEnabled = true
                        showToast(ResourceHelper.getString(R.string.error_not_generated_otp))
                    }
                }

                override fun onFailure(call: Call<PhoneOtpResponse>, t: Throwable) {
                    if (isFinishing || isDestroyed) return
                    hideProgress()
                    page.resendButton.isEnabled = true
                    showToast(ResourceHelper.getString(R.string.error_not_generated_otp))
                }
            })
    }

    private fun showToast(text: String?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    private fun showProgress(message: String) {
        // The first call builds a non-cancelable indeterminate dialog and stores it; later calls
        // only change its message.
        val dialog = progressDialog ?: ProgressDialog(this, R.style.ProgressAlertDialogTheme).also {
            it.setCancelable(false)
            it.isIndeterminate = true
            progressDialog = it
        }
        dialog.setMessage(message)
        // A second request while the dialog is up only updates the text instead of showing it
        // again.
        if (!dialog.isShowing) dialog.show()
    }

    private fun hideProgress() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    companion object {
        /** The request code the verified user comes back under. */
        const val REQUEST_CODE = 9779

        /**
         * Public so that the caller can read the verified response from the result intent.
         */
        const val KEY_VERIFIED_RESPONSE = "OTP_VERIFIED_RESPONSE"
        private const val KEY_PHONE = "phone"
        private const val KEY_COUNTRY_ID = "country_id"
        private const val KEY_ISD_CODE = "isd_code"
        private const val KEY_VERIFICATION_TYPE = "verification_type"
        private const val KEY_MESSAGE_UUID = "message_uuid"
        private const val KEY_MESSAGE_ATTEMPTS_LEFT = "message_attempts_left"

        /**
         * Opens the code page for [phoneNumber] (of country [countryId], shown with [isdCode]) for
         * the result [REQUEST_CODE]. [messageUuid] is the id of the code already sent, and
         * [areMessageAttemptsLeft] says whether it may be texted again. The callers also pass a
         * retry count, the verification mode, four optional values and further flags in this
         * shape; the page does not read them.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun start(
            activity: Activity,
            phoneNumber: String,
            retryCount: Int,
            countryId: Int,
            isdCode: String,
            verificationMode: Int,
            verificationType: String?,
            messageUuid: String?,
            extra1: String?,
            extra2: String?,
            extra3: String?,
            extra4: String?,
            flag1: Boolean,
            areMessageAttemptsLeft: Boolean,
            areCallAttemptsLeft: Boolean,
            isCallButtonShown: Boolean,
            flag2: Boolean,
            flag3: Boolean,
            flag4: Boolean
        ) {
            // Only these six values travel in the intent; a null messageUuid leaves the extra
            // null, and onCreate keeps it that way.
            val intent = Intent(activity, OTPVerificationActivity::class.java).apply {
                putExtra(KEY_PHONE, phoneNumber)
                putExtra(KEY_COUNTRY_ID, countryId)
                putExtra(KEY_ISD_CODE, isdCode)
                putExtra(KEY_VERIFICATION_TYPE, verificationType)
                putExtra(KEY_MESSAGE_UUID, messageUuid)
                putExtra(KEY_MESSAGE_ATTEMPTS_LEFT, areMessageAttemptsLeft)
            }
            // The caller gets the result in its onActivityResult under REQUEST_CODE, with
            // RESULT_OK only after an accepted code.
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
