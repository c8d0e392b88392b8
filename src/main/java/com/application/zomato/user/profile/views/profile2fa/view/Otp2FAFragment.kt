package com.application.zomato.user.profile.views.profile2fa.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zomato.ui.android.utils.TextChangeWatcher
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.commons.helpers.ResourceHelper
import com.application.zomato.R
import com.application.zomato.databinding.Fragment2faOtpBinding
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVM
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVMFactory
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.network.Resource
import com.zomato.ui.android.utils.ViewUtils
import java.util.concurrent.TimeUnit

/**
 * The page where the second-factor code is typed, for the email or phone in [initModel]. The code
 * can be sent again once the resend timer ([RESEND_TIMEOUT_MILLIS]) has run out.
 */
class Otp2FAFragment : LazyStubFragment() {

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        /** How long before a new code may be asked for; the same as Profile2FAActivity.timeoutMillis. */
        val RESEND_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)

        @JvmStatic
        fun newInstance(initModel: Otp2FAInitModel?): Otp2FAFragment = Otp2FAFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
        }
    }

    var binding: Fragment2faOtpBinding? = null

    /** What the page was opened with; null when the code goes to the account's own contact. */
    val initModel: Otp2FAInitModel?
        @Suppress("DEPRECATION")
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? Otp2FAInitModel

    /** Shared with the host activity and the other pages of the flow. */
    private val profile2FAVM: Profile2FAVM by lazy {
        ViewModelProvider(requireActivity(), Profile2FAVMFactory()).get(Profile2FAVM::class.java)
    }

    private var resendTimer: CountDownTimer? = null

    fun getViewModel(): Profile2FAVM = profile2FAVM

    override fun getLayoutResourceId(): Int = R.layout.fragment_2fa_otp

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        activity ?: return
        binding = viewBinding as Fragment2faOtpBinding?
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        // The resend link asks again for the code this page is for (the account's own, the new phone's or the new email's).
        binding?.resendText?.setOnClickListener(com.application.zomato.brandreferral.view.DispatchingClickListener(this, 27))
        // Says where the code went: the new email or phone, else the account's own (lastInput is its kind then).
        val sentTo = initModel?.email?.takeIf { it.isNotEmpty() } ?: initModel?.phone
            ?: profile2FAVM.editProfileData?.let { if (profile2FAVM.lastInput == "email") it.email else it.phone }
        binding?.titleText?.text = getString(R.string.otp_verification_message, sentTo.orEmpty())
        binding?.submitButton?.setText(R.string.verification_verify)
        binding?.submitButton?.isEnabled = false
        binding?.otpInput?.editText?.addTextChangedListener(TextChangeWatcher {
            binding?.submitButton?.isEnabled = it.isNotBlank()
        })
        binding?.submitButton?.setOnClickListener { submitOtp(binding?.otpInput?.editText?.text?.toString().orEmpty()) }
        startResendTimer()
    }

    /**
     * Sends the typed code with the hash of the code sent: for the account's own contact it
     * unlocks the change (the page for the new email or phone opens); for a new phone or email it
     * makes the change, and the page closes with RESULT_OK once its message is acknowledged.
     */
    fun submitOtp(otp: String) {
        val hash = profile2FAVM.initiateResponse?.sfaResults?.hash
        val model = initModel
        val request = when {
            model == null -> profile2FAVM.verifySFA(otp, hash)
            !model.phone.isNullOrEmpty() -> profile2FAVM.updatePhone(otp, hash)
            else -> profile2FAVM.updateEmail(otp, hash, profile2FAVM.verifyResponse?.results?.hash)
        }
        request.observe(viewLifecycleOwner) { resource ->
            binding?.progressView?.visibility =
                if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            val activity = activity as? Profile2FAActivity ?: return@observe
            if (resource.status == Resource.Status.SUCCESS) {
                if (model == null) {
                    profile2FAVM.verifyResponse = resource.data
                    activity.showFragment(UpdateContact2FAFragment(), true)
                } else {
                    val dialog = AlertDialog.Builder(activity)
                        .setMessage(resource.data?.title?.text)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, null)
                        .create()
                    dialog.setOnShowListener {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                            androidx.camera.camera2.internal.q1(dialog, 4, model, activity).run()
                        }
                    }
                    dialog.show()
                }
            } else if (resource.status == Resource.Status.ERROR) {
                LifecycleScopeUtils.showToast(activity, resource.message ?: ResourceHelper.getString(R.string.error_generic))
            }
        }
    }

    override fun onDestroyView() {
        resendTimer?.cancel()
        resendTimer = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Asks for a new code for [input]: the phone number when the page is for a phone, else the
     * email.
     */
    fun requestOtp(input: String) {
        profile2FAVM.lastInput = input
        val phone = initModel?.phone
        val request = if (!phone.isNullOrEmpty()) {
            profile2FAVM.initiatePhone(initModel?.countryId ?: 1, input, null)
        } else {
            profile2FAVM.initiateEmail(input, null)
        }
        request.observe(viewLifecycleOwner) { resource -> handleResource(resource) }
    }

    /** A code request's result: the loader shows while it loads; a sent code is kept ([handleInitiateResponse]). */
    fun handleResource(resource: Resource<*>) {
        binding?.progressView?.visibility =
            if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        if (resource.status == Resource.Status.SUCCESS) handleInitiateResponse(resource.data as Initiate2FAResponse?)
    }

    /** A code was sent: the response is kept for verifying and the resend timer starts again. */
    fun handleInitiateResponse(response: Initiate2FAResponse?) {
        profile2FAVM.initiateResponse = response
        binding?.timerText?.apply {
            visibility = View.VISIBLE
            text = ViewUtils.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(RESEND_TIMEOUT_MILLIS).toInt())
        }
        startResendTimer()
    }

    fun onInitiate2FASuccess(response: Initiate2FAResponse?) = handleInitiateResponse(response)

    /** Counts down to the moment a new code may be asked for, then offers the resend link. */
    fun startResendTimer() {
        resendTimer?.cancel()
        binding?.resendText?.visibility = View.GONE
        resendTimer = object : CountDownTimer(RESEND_TIMEOUT_MILLIS, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.timerText?.text =
                    ViewUtils.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt())
            }

            override fun onFinish() {
                binding?.timerText?.visibility = View.GONE
                binding?.resendText?.visibility = View.VISIBLE
            }
        }.start()
    }

    fun startCountDown() = startResendTimer()
}
