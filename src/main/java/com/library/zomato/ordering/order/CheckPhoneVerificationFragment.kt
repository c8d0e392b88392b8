/*
 * Runs the code-entry screen. onViewCreated reads the request id, phone and country from the
 * arguments, wires the submit and call buttons, and starts observing both result streams.
 * verifyCode and callVerification each post loading, then enqueue a Retrofit call whose callback
 * posts success or error to verifyResult or resendResult. On a good code, verifiedPhone and
 * verifiedCountryId are set before success is posted, so observers already see them. Retrofit on
 * Android delivers these callbacks on the main thread, which the direct value assignments need.
 */
package com.library.zomato.ordering.order

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.BaseVerificationResponse
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationResponse
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.views.DeferredViewAction
import com.library.zomato.ordering.menucart.views.ViewObserver
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The code-entry step of phone verification. Its arguments carry the request id, phone and country
 * the personal details form sent the code for. The typed code is checked ([CallbackDispatcher]
 * kind 14 handles the answer); "call me instead" asks for the code by a call ([ViewObserver]
 * kind 4 handles that answer).
 */
class CheckPhoneVerificationFragment : Fragment() {

    /**
     * Assigned in onCreateView. isLoading checks isInitialized so that it can be set before the
     * view exists.
     */
    lateinit var rootView: View
    lateinit var phoneInput: EditText
    private lateinit var callButton: TextView

    val hostActivity: FragmentActivity
        get() = requireActivity()

    val hostContext: Context
        get() = requireContext()

    /** The phone and country the code was sent for. */
    var phoneNumber: String? = null
    var countryCode: String? = null

    /** The phone and country once the code checked out. */
    var verifiedPhone: String? = null
    var verifiedCountryId: String? = null

    /** "sms" or "call": how the code is asked for again. */
    var verificationType: String? = "sms"

    /** Whether the number differs from the one already verified for the user. */
    var isPhoneChanged: Boolean = true

    /**
     * Stays 0 when the arguments lack it. It is sent with every verifyCode call.
     */
    private var requestId: Int = 0

    /**
     * Toggles the progress container. Before onCreateView only the flag changes.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            if (::rootView.isInitialized) {
                rootView.findViewById<View>(R.id.progress_bar_container).visibility = if (value) View.VISIBLE else View.GONE
            }
        }

    /**
     * For each check this moves from loading to success or error. It is observed with the view's
     * lifecycle, so posts made after the view is destroyed reach no observer.
     */
    val verifyResult: MutableLiveData<Resource<PhoneVerificationResponse>> = MutableLiveData()
    val resendResult: MutableLiveData<Resource<BaseVerificationResponse>> = MutableLiveData()

    /**
     * Built on first use, so a fragment that never submits or resends creates no service.
     */
    private val service: PhoneVerificationService by lazy {
        RetrofitHelper.createRetrofitService(PhoneVerificationService::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_check_phone_verification, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // If the arguments are missing, requestId is 0, the phone and country are null, and the
        // call button stays hidden.
        requestId = args?.getInt("verification_request_id") ?: 0
        phoneNumber = args?.getString("verfication_phone")
        countryCode = args?.getString("verification_country_id")
        val ivrEnabled = args?.getBoolean("ivr_verification_flag") ?: false

        phoneInput = view.findViewById(R.id.verification_code_input)
        callButton = view.findViewById(R.id.verification_call_button)
        view.findViewById<TextView>(R.id.verification_phone_text).text = phoneNumber
        callButton.visibility = if (ivrEnabled) View.VISIBLE else View.GONE
        // verificationType is switched to "call" before the request, so this request and every
        // later callVerification ask for a call.
        callButton.setOnClickListener {
            verificationType = "call"
            callVerification(phoneNumber, countryCode)
        }
        // The input is trimmed. An empty code is dropped in verifyCode and sends no request.
        view.findViewById<View>(R.id.verification_submit_button).setOnClickListener {
            verifyCode(phoneInput.text.toString().trim())
        }

        verifyResult.observe(viewLifecycleOwner, CallbackDispatcher(this, 14))
        resendResult.observe(viewLifecycleOwner, ViewObserver(this, 4))
        phoneInput.requestFocus()
        // Focus is requested now, and DeferredViewAction runs 200 ms later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(DeferredViewAction(this, 4), 200L)
    }

    private fun verifyCode(code: String) {
        if (code.isEmpty()) return
        // Loading is posted before enqueueing, so observers can show progress while the request is
        // in flight.
        verifyResult.value = Resource.loading()
        service.verifyCode(phoneNumber, countryCode, requestId, code).enqueue(object : Callback<PhoneVerificationResponse> {
            override fun onResponse(call: Call<PhoneVerificationResponse>, response: Response<PhoneVerificationResponse>) {
                val body = response.body()
                // Success needs both an HTTP 2xx and status 1 in the body. For example, HTTP 200
                // with status 0, or a missing body, posts an error carrying the body's message if
                // there is one.
                if (response.isSuccessful && body?.status == 1) {
                    verifiedPhone = phoneNumber
                    verifiedCountryId = countryCode
                    verifyResult.value = Resource.success(body)
                } else {
                    verifyResult.value = Resource.error(body?.message, body)
                }
            }

            // No response arrived, so the error carries only the exception's message and no data.
            override fun onFailure(call: Call<PhoneVerificationResponse>, t: Throwable) {
                verifyResult.value = Resource.error(t.message, null)
            }
        })
    }

    /** Asks for the code for [phone] again, by the current [verificationType]. */
    fun callVerification(phone: String?, countryId: String?) {
        resendResult.value = Resource.loading()
        service.sendCode(phone, countryId, verificationType).enqueue(object : Callback<BaseVerificationResponse> {
            override fun onResponse(call: Call<BaseVerificationResponse>, response: Response<BaseVerificationResponse>) {
                val body = response.body()
                // Unlike verifyCode, any non-null body on an HTTP 2xx counts as success, whatever
                // its content.
                resendResult.value = if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(body?.message, body)
            }

            override fun onFailure(call: Call<BaseVerificationResponse>, t: Throwable) {
                resendResult.value = Resource.error(t.message, null)
            }
        })
    }
}
