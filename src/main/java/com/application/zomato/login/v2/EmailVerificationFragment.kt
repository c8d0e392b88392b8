/*
 * Shows the "check your mail" screen after a verification email has been sent. The
 * LoginPageMetaData argument goes into this fragment's LoginPageViewModel, and clicks are
 * forwarded to that model. Its page events become activity events on the shared model's channel,
 * except OnStart, which launches the phone's mail app directly. The verify button is enabled and
 * the countdown hidden only while the activity model's publicResendEnabled is true. Both resend
 * LiveData values are observed to keep that in sync.
 */
package com.application.zomato.login.v2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.EmailVerificationBinding
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.loginkit.model.LoginPageMetaData
import com.zomato.loginkit.model.OtpData

class EmailVerificationFragment : LazyStubFragment() {
    /**
     * Null until onViewInflated; the redraw observers skip work while it is null.
     */
    var binding: EmailVerificationBinding? = null

    val viewModel by lazy {
        ViewModelProvider(
            this,
            LoginPageViewModel.Factory()
        )[LoginPageViewModel::class.java]
    }

    /**
     * Same activity-scoped instance the other login fragments use; it is cached as null if first
     * read while detached.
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
    }

    /** Opens the phone's mail app, where the verification mail waits; nothing if none exists. */
    fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens the mail app's main screen rather than a
        // compose screen, and NEW_TASK starts it in its own task.
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app: the screen stays as it is.
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.login_verify
    }

    /**
     * The verify button follows the resend state: accent colour when publicResendEnabled is true.
     * False or unset gives grey, a disabled button and a visible countdown, whose text is null if
     * no timer value was posted.
     */
    fun updateVerifyButton(binding: EmailVerificationBinding) {
        if (activityViewModel?.publicResendEnabled?.value == true) {
            binding.verifyButton.isEnabled = true
            binding.verifyButton.setTextColor(ResourceHelper.getColor(R.color.colorAccent))
            binding.resendTimer.isVisible = false
        } else {
            binding.verifyButton.isEnabled = false
            binding.verifyButton.setTextColor(ResourceHelper.getColor(R.color.sushi_grey_500))
            binding.resendTimer.isVisible = true
            binding.resendTimer.text = activityViewModel?.publicTimerText?.value
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = this.getViewBinding() as EmailVerificationBinding?
        (arguments?.getSerializable("meta_data") as? LoginPageMetaData)?.let {
            viewModel.metaData = it
        }

        binding?.run {
            updateVerifyButton(this)
            verifyMessage.text = viewModel.metaData?.verifyMessage
        }

        binding?.run {
            backButton.setOnClickListener {
                activity?.onBackPressed()
            }
            changeEmailButton.setOnClickListener {
                viewModel.onChangeEmailButtonClicked()
            }
            verifyButton.setOnClickListener {
                viewModel.onVerifyButtonClicked()
            }
            resendButton.setOnClickListener {
                viewModel.onResendButtonClicked()
            }
        }

        // Page events become the activity's events: the code screen for this address, a resend
        // of the mail, or a step back (Retry is a back press) to change the address. OnStart
        // (the open-email-app tap) opens the mail app here.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            val activityEvent: LoginActivityEvent? = when (event) {
                is LoginPageEvent.OpenEmailOtpFragment ->
                    LoginActivityEvent.OpenMultiLinkEmailOtpFragment(event.metaData, "email_verification_source")
                // Uses metaData.userName as the address for the resend; if metaData or userName is
                // null, nothing is posted.
                LoginPageEvent.ResendEmail -> viewModel.metaData?.userName?.let { LoginActivityEvent.EmailResend(OtpData(it)) }
                LoginPageEvent.ChangeEmail -> LoginActivityEvent.Retry
                LoginPageEvent.OnStart -> {
                    openEmailApp()
                    null
                }
                else -> null
            }
            // Dropped when the activity model is null or the mapping gave no event.
            activityEvent?.let { activityViewModel?.eventChannel?.value = it }
        }
        // Both observers repaint through updateVerifyButton, so a timer tick and a change in
        // resend state each refresh the button.
        activityViewModel?.publicResendEnabled?.observe(viewLifecycleOwner) {
            binding?.let { updateVerifyButton(it) }
        }
        activityViewModel?.publicTimerText?.observe(viewLifecycleOwner) {
            binding?.let { updateVerifyButton(it) }
        }
    }
}
