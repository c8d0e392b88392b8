/*
 * Shows the code-entry screen used for email verification and for multi-linked accounts, and hands
 * every result to the login activity. onViewInflated reads the "meta_data" and "source" arguments
 * that newInstance stores into this fragment's EmailVerificationViewModel. It then wires the
 * buttons and the OTP view to that model and maps the model's events onto LoginActivityEvent
 * values posted to the activity model's eventChannel. The resend button is redrawn from the
 * activity model's publicResendEnabled and publicTimerText whenever either one changes.
 */
package com.application.zomato.login.v2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.EmailOtpBinding
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginPageMetaData
import com.zomato.loginkit.model.OtpData
import com.zomato.ui.atomiclib.markdown.MarkdownParser

/**
 * Activity-scoped state comes from the shared LoginActivityViewModel; this screen only forwards its own
 * events and renders the shared resend state.
 */
class EmailOtpFragment : LazyStubFragment() {
    /**
     * Stays null until onViewInflated casts the inflated binding, so the observers check it before
     * redrawing.
     */
    var binding: EmailOtpBinding? = null

    /**
     * Scoped to this fragment; it holds metaData and verificationSourceKey and emits the events
     * observed in onViewInflated.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            EmailVerificationViewModel.Factory()
        )[EmailVerificationViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so fragments of the same activity that ask for this class get
     * the same instance. If the fragment is detached on first access, the lazy value is cached as
     * null and every later use becomes a no-op.
     */
    val activityViewModel: LoginActivityViewModel? by lazy {
        activity?.run {
            val provider = ViewModelProvider(
                this,
                LoginActivityViewModel.ViewModelFactory(SessionHolder.getInstance())
            )
            provider[LoginActivityViewModel::class.java]
        }
    }

    companion object {
        /**
         * The argument keys must match the ones onViewInflated reads; metaData is stored with
         * putSerializable and read back with a safe cast.
         */
        fun newInstance(
            metaData: LoginPageMetaData,
            source: String,
        ): EmailOtpFragment {
            val fragment = EmailOtpFragment()
            val args = Bundle()
            args.putSerializable("meta_data", metaData)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.login_otp
    }

    /**
     * Reads the current LiveData values instead of observed ones, so both observers and the first
     * draw can call it. If resend is false or unset, the button is disabled and shows the
     * countdown string, and a timer value that was never posted is formatted as null.
     */
    fun updateResendText(binding: EmailOtpBinding) {
        val resendEnable = activityViewModel?.publicResendEnabled?.value ?: false
        if (resendEnable) {
            binding.resendButton.isEnabled = true
            binding.resendButton.text = ResourceHelper.getString(R.string.resend_verification_email)
        } else {
            binding.resendButton.isEnabled = false
            val timerText = activityViewModel?.publicTimerText?.value
            binding.resendButton.text =
                ResourceHelper.getFormattedString(R.string.resend_verification_email_cdown, timerText)
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = this.getViewBinding() as EmailOtpBinding?
        (arguments?.getSerializable("meta_data") as? LoginPageMetaData)?.let {
            viewModel.metaData = it
        }
        // A missing bundle or a missing "source" key falls back to "email_verification_source",
        // which the event mapping below treats as plain email verification.
        viewModel.verificationSourceKey = arguments
            ?.getString("source", "email_verification_source") ?: "email_verification_source"
        binding?.run {
            viewModel.metaData?.disclaimerText?.let {
                disclaimerText.text = MarkdownParser.parse(it, true)
            }

            viewModel.metaData?.otpMessage?.let {
                otpMessage.text = it
            }

            // Draws the resend state once before the activity model's observers first deliver.
            updateResendText(this)
            otpView.startListening()
        }
        binding?.run {
            editEmailButton.setOnClickListener {
                viewModel.onEditEmailButtonClicked()
            }
            verifyButton.setOnClickListener {
                viewModel.onVerifyButtonClicked()
            }
            resendButton.setOnClickListener {
                viewModel.onResendButtonClicked()
            }
            otpView.setOnClickListener(FocusAndHideKeyboardListener())
            otpView.setOtpListener { otp ->
                viewModel.onOtpEntered(otp)
            }
        }

        // Events are turned into the activity model's events: the code is verified (email
        // verification) or submitted with the account's hash (multi-linked accounts), resend asks
        // for a new code, and edit goes back (Retry is a back press) to the email screen.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            val model = activityViewModel ?: return@observe
            // For example, a verify tap carrying source "multi_linked" and OTP "1234" becomes
            // SubmitOtp(identifierHash, "1234", false). A multi-linked resend with a blank
            // identifierHash becomes null, and any unknown source also yields null.
            val activityEvent: LoginActivityEvent? = when (event) {
                is LoginEvent.HandleLoginButtonClick -> when (event.source) {
                    "multi_linked" -> LoginActivityEvent.SubmitOtp(model.identifierHash, event.otpText, false)
                    "email_verification_source" -> LoginActivityEvent.VerifyEmailOtp(LoginData(model.userEmail, event.otpText), false)
                    else -> null
                }
                is LoginEvent.HandleResendButtonClick -> when (event.source) {
                    "multi_linked" -> model.identifierHash.takeIf { it.isNotBlank() }?.let { LoginActivityEvent.RequestOtp(it) }
                    "email_verification_source" -> LoginActivityEvent.EmailResend(OtpData(model.userEmail))
                    else -> null
                }
                LoginEvent.EditEmailClick -> LoginActivityEvent.Retry
                else -> null
            }
            // Null results are dropped, so events that are ignored never reach the shared channel.
            activityEvent?.let { model.eventChannel.value = it }
        }
        // Both observers share one redraw, so a timer tick and a change in resend state each
        // repaint the button from the latest values.
        activityViewModel?.publicTimerText?.observe(viewLifecycleOwner) {
            binding?.let { updateResendText(it) }
        }
        activityViewModel?.publicResendEnabled?.observe(viewLifecycleOwner) {
            binding?.let { updateResendText(it) }
        }
    }
}
