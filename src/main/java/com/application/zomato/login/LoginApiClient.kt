/*
 * Wraps the login endpoints of LoginApi in one process-wide object. Each request method calls
 * onStart on its callback first, then enqueues an asynchronous Retrofit call and turns the outcome
 * into the callback's success method or onError. LoginDetails results go to shared Callback
 * classes such as LoginDetailsCallback, while OTP, phone, account creation and uuid replies are
 * decoded inline. Every request sends LoginKitUtils.getClientId() as its last argument. The object
 * also holds LiveData that screens share, and messageFor supplies the fallback text the shared
 * callbacks pass with errors.
 */
package com.application.zomato.login

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.LanguageData
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.zomato.loginkit.callbacks.OtpVerificationCallback
import com.zomato.loginkit.callbacks.PhoneVerificationCallback
import com.zomato.loginkit.common.LoginKitUtils
import com.zomato.loginkit.helpers.SocialCredentials
import com.zomato.loginkit.helpers.VerificationRequest
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.model.PhoneVerificationRequest
import com.zomato.loginkit.model.SignUpRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LoginApiClient {

    /**
     * A getter, so createRetrofitService is called on each access; no service instance is stored
     * in this object.
     */
    val api: LoginApi get() = ZomatoCrystalUtils.createRetrofitService(LoginApi::class.java)
    /**
     * Fallback texts that messageFor returns when the server gave no usable message.
     */
    const val loginDetailsNullMessage = "LoginDetailsNull"
    const val loginDetailsStatusZeroMessage = "LoginDetailsStatusZero"

    @JvmField
    var languageList: MutableLiveData<List<LanguageData>> = MutableLiveData<List<LanguageData>>()
    var loginSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var loginError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** The language slug the user switched the app to from the language sheet (login pages redraw in it). */
    var languageChangeLiveData: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Picks the text to report for a login result. A null LoginDetails gives
     * loginDetailsNullMessage; otherwise the first non-empty of message and displayMessage wins;
     * otherwise loginDetailsStatusZeroMessage. For example, message "" with displayMessage "Try
     * again" yields "Try again", and both empty yields "LoginDetailsStatusZero".
     */
    fun messageFor(loginDetails: LoginDetails?): String? {
        return when {
            loginDetails == null -> loginDetailsNullMessage
            !TextUtils.isEmpty(loginDetails.message) -> loginDetails.message
            !TextUtils.isEmpty(loginDetails.displayMessage) -> loginDetails.displayMessage
            else -> loginDetailsStatusZeroMessage
        }
    }

    fun loginWithLoginData(
        loginData: LoginData,
        callback: WeakLoginCallback<*>
    ) {
        // onStart runs before the request is queued, so the screen enters its in-progress state
        // before any result can arrive; the result is handled by LoginDetailsCallback.
        callback.onStart()
        api.authEmailOtp(loginData.username, loginData.otp, LoginKitUtils.getClientId())
            .enqueue(LoginDetailsCallback(callback))
    }

    fun createUser(
        createUserRequest: CreateUserRequest,
        callback: OtpVerificationCallback?
    ) {
        // callback may be null, in which case each outcome below reaches no one. onError takes a
        // displayable message first and a technical detail second.
        with(callback) {
            callback?.onStart()
            api.createUser(
                createUserRequest.hash,
                createUserRequest.name,
                createUserRequest.email,
                createUserRequest.token,
                LoginKitUtils.getClientId()
            ).enqueue(object : Callback<LoginOTPVerificationResponse> {
                // A transport failure, such as no connection, passes only the throwable's message
                // as the detail.
                override fun onFailure(p0: Call<LoginOTPVerificationResponse>, p1: Throwable) {
                    with(callback) {
                        this?.onError(null, p1.message)
                    }
                }

                override fun onResponse(
                    p0: Call<LoginOTPVerificationResponse>,
                    p1: Response<LoginOTPVerificationResponse>
                ) {
                    // A body is read only on a 2xx status, and isSuccess then chooses between
                    // onOtpVerified and onError with the server's message. Any other status
                    // reports its code as text; for example, a 500 gives onError(null, "500").
                    if (p1.raw().isSuccessful == true) {
                        p1.body()?.let {
                            with(callback) {
                                if (it.isSuccess) {
                                    this?.onOtpVerified(it)
                                } else {
                                    this?.onError(it.message, null)
                                }
                            }
                        }
                    } else {
                        with(callback) {
                            this?.onError(null, p1.raw().code.toString())
                        }
                    }
                }

            })
        }
    }

    fun signUpWithCredentials(
        request: SignUpRequest,
        callback: WeakLoginCallback<*>
    ) {
        // Sign-up results go through LoginDetailsFallbackCallback, which branches the same way as
        // LoginDetailsCallback.
        callback.onStart()
        api.signUp(request.email, request.password, LoginKitUtils.getClientId())
            .enqueue(LoginDetailsFallbackCallback(callback))
    }

    fun loginWithSocialToken(
        credentials: SocialCredentials,
        callback: WeakLoginCallback<*>
    ) {
        callback.onStart()
        // A missing userId is sent as an empty string, so the request always carries every field.
        api.authFacebook(credentials.token, credentials.userId ?: "", LoginKitUtils.getClientId())
            .enqueue(LoginDetailsEmailCallback(callback))
    }

    fun sendOtp(otpData: OtpData, callback: OtpLoginCallback?) {
        callback?.onStart()
        api.authToken(otpData.phoneNumber, LoginKitUtils.getClientId()).enqueue(object : Callback<OtpLoginResponse> {
            override fun onResponse(
                p0: Call<OtpLoginResponse>,
                p1: Response<OtpLoginResponse>
            ) {
                if (p1.raw().isSuccessful == true) {
                    p1.body()?.let {
                        // A status of 0 sends the server message to onError. Any other status, for
                        // example 1, is passed on as the OTP login response.
                        if (it.status == 0) {
                            callback?.onError(it.message, null)
                        } else {
                            callback?.onOtpLoginResponse(it)
                        }
                    }
                } else {
                    callback?.onError(null, p1.raw().code.toString())
                }
            }

            override fun onFailure(p0: Call<OtpLoginResponse>, p1: Throwable) {
                callback?.onError(null, p1.message)
            }

        })
    }

    fun submitVerification(
        callback: WeakLoginCallback<*>,
        verifyRequest: VerificationRequest
    ) {
        callback.onStart()
        // The token and isNewUser values come from the VerificationRequest; the reply is handled
        // by LoginDetailsResultCallback.
        api.authGoogle(verifyRequest.token, verifyRequest.isNewUser, LoginKitUtils.getClientId()).enqueue(
            LoginDetailsResultCallback(
                callback
            )
        )
    }

    fun submitLoginDetails(
        hash: String,
        credentials: SocialCredentials?,
        verifyRequest: VerificationRequest?,
        callback: WeakLoginCallback<*>
    ) {
        callback.onStart()
        // Either credential source may be null. Missing values are sent as "" and false, so
        // linkAccount always receives all its parameters.
        api.linkAccount(
            hash,
            credentials?.token ?: "",
            credentials?.userId ?: "",
            verifyRequest?.token ?: "",
            verifyRequest?.isNewUser ?: false,
            LoginKitUtils.getClientId()
        ).enqueue(LoginOtpVerificationCallback(callback))
    }

    fun verifyOtpHash(hash: String, callback: OtpLoginCallback?) {
        callback?.onStart()
        api.sendLoginMail(hash, LoginKitUtils.getClientId()).enqueue(object : Callback<OtpLoginResponse> {
            override fun onResponse(
                p0: Call<OtpLoginResponse>,
                p1: Response<OtpLoginResponse>
            ) {
                // A successful response without a body is reported like a failed one
                if (p1.raw().isSuccessful && p1.body() != null) {
                    p1.body()?.let {
                        if (it.isSuccess) {
                            callback?.onOtpLoginResponse(it)
                        } else {
                            // A body that reports failure gives onError with neither a message nor
                            // a detail, so the callback has to choose its own text.
                            callback?.onError(null, null)
                        }
                    }
                } else {
                    callback?.onError(null, p1.raw().code.toString())
                }
            }

            override fun onFailure(p0: Call<OtpLoginResponse>, p1: Throwable) {
                callback?.onError(null, p1.message)
            }
        })
    }

    fun verifyPhoneNumber(phoneRequest: PhoneVerificationRequest, callback: PhoneVerificationCallback) {
        callback.onStart()
        api.sendPhoneVerification(
            phoneRequest.phoneNumber, phoneRequest.countryId, phoneRequest.hash,
            phoneRequest.type, LoginKitUtils.getClientId()
        ).enqueue(object : Callback<PhoneVerificationBaseResponse> {
            override fun onResponse(
                p0: Call<PhoneVerificationBaseResponse>,
                p1: Response<PhoneVerificationBaseResponse>
            ) {
                // Same mapping as createUser. A 2xx with isSuccess reaches onPhoneVerified, a 2xx
                // without it sends the server message, and any other status sends the HTTP code as
                // the detail.
                if (p1.raw().isSuccessful == true) {
                    p1.body()?.let {
                        if (it.isSuccess) {
                            p1.body()?.let {
                                callback.onPhoneVerified(it)
                            }
                        } else {
                            callback.onError(it.message, null)
                        }
                    }
                } else {
                    callback.onError(null, p1.raw().code.toString())
                }
            }

            override fun onFailure(p0: Call<PhoneVerificationBaseResponse>, p1: Throwable) {
                callback.onError(null, p1.message)
            }
        })
    }

    fun fetchUuid(
        callback: UuidCallback
    ) {
        callback.onStart()
        api.guestLogin(LoginKitUtils.getClientId()).enqueue(object : Callback<UuidResponse> {
            override fun onResponse(p0: Call<UuidResponse>, p1: Response<UuidResponse>) {
                val body = p1.body()
                // A uuid is delivered only when the status is 2xx, the body exists,
                // response.status equals "success" exactly (case-sensitive) and uuid is non-empty.
                // A 2xx that misses any of these gives onError(null, null).
                if (p1.raw().isSuccessful && body != null) {
                    if (body.response?.let {
                            it.status.equals("success")
                        } == true && !TextUtils.isEmpty(body.response?.uuid)) {
                        // TextUtils.isEmpty is true for null, so passing the check above means
                        // uuid is non-null when !! is applied.
                        callback.onUuidReceived(body.response?.uuid!!)
                    } else {
                        callback.onError(null, null)
                    }
                } else {
                    callback.onError(null, p1.raw().code.toString())
                }
            }

            override fun onFailure(p0: Call<UuidResponse>, p1: Throwable) {
                callback.onError(null, p1.message)
            }
        })
    }

    fun verifyOtpToken(hash: String, token: String, callback: OtpVerificationCallback?) {
        callback?.onStart()
        api.verifyOtp(hash, token, LoginKitUtils.getClientId()).enqueue(object : Callback<LoginOTPVerificationResponse> {
            override fun onResponse(
                p0: Call<LoginOTPVerificationResponse>,
                p1: Response<LoginOTPVerificationResponse>
            ) {
                // Same outcome mapping as createUser: isSuccess decides between onOtpVerified and
                // onError carrying the server's message.
                if (p1.raw().isSuccessful == true) {
                    p1.body()?.let {
                        if (it.isSuccess) {
                            callback?.onOtpVerified(it)
                        } else {
                            callback?.onError(it.message, null)
                        }
                    }
                } else {
                    callback?.onError(null, p1.raw().code.toString())
                }
            }

            override fun onFailure(p0: Call<LoginOTPVerificationResponse>, p1: Throwable) {
                callback?.onError(null, p1.message)
            }

        })
    }

}
