package com.application.zomato.user.profile.views.profile2fa.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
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
        val input = initModel?.email?.takeIf { it.isNotEmpty() } ?: initModel?.phone ?: profile2FAVM.lastInput
        binding?.resendText?.setOnClickListener { requestOtp(input) }
        startResendTimer()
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
