package com.application.zomato.login.v2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.EmailVerificationBinding
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.loginkit.model.LoginPageMetaData

class EmailVerificationFragment : LazyStubFragment() {
    var binding: EmailVerificationBinding? = null

    val viewModel by lazy {
        ViewModelProvider(
            this,
            LoginPageViewModel.Factory()
        )[LoginPageViewModel::class.java]
    }

    /**
     * Shared with the other login fragments through the activity. It is null when the fragment is
     * detached.
     */
    val activityViewModel: LoginViewModel2? by lazy {
        activity?.run {
            val provider = ViewModelProvider(
                this,
                LoginViewModel2.ViewModelFactory(SessionHolder.getInstance())
            )
            provider[LoginViewModel2::class.java]
        }
    }

    companion object {
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.login_verify
    }

    /**
     * Verify is enabled only when the shared resend flag is exactly true. A null flag or model
     * keeps it disabled and shows the timer.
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
            // This may be null until the activity model publishes timer text.
            binding.resendTimer.text = activityViewModel?.publicTimerText?.value
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = this.getViewBinding() as EmailVerificationBinding?
        (arguments?.getSerializable("meta_data") as? LoginPageMetaData)?.let {
            viewModel.metaData = it
        }

        // The first render uses current shared values; the observers below keep it in sync
        // afterwards.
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

        // Page events are relayed unchanged to the activity's event channel.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) {
            activityViewModel?.eventChannel?.value = it
        }
        activityViewModel?.publicResendEnabled?.observe(viewLifecycleOwner) {
            binding?.let { updateVerifyButton(it) }
        }
        activityViewModel?.publicTimerText?.observe(viewLifecycleOwner) {
            binding?.let { updateVerifyButton(it) }
        }
    }
}
