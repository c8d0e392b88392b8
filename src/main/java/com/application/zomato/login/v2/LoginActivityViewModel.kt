/*
 * Drives the login screen's state: it keeps what the user entered (phone, dial code, country,
 * email, name, WhatsApp consent), turns server callbacks into loading states, toasts and
 * navigation events, and completes a login by saving the session. Network calls report into the
 * callback objects held here, and each one sets viewState to Loading when it starts and back to
 * Idle when it ends, then posts a LoginActivityEvent on eventChannel for the screen to act on. A
 * successful response goes through handleLoginResponse into onLoginSuccess, which writes the
 * session to shared preferences, sends analytics, clears cached singletons and posts SkipLogin.
 * mobileNumber, countryId and dialCode are copied into events and analytics when callbacks fire,
 * so they must be set before a request is sent. A one-second OtpCountDownTimer fills timerText and
 * turns resend back on when it ends, and onCleared cancels it.
 */
package com.application.zomato.login.v2

import com.zomato.loginkit.model.OtpRetriever
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.helpers.AppHelpers
import com.application.zomato.login.LoginApiClient
import com.application.zomato.login.ZomatoActivity
import com.appsflyer.AppsFlyerLib
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.commonskit.commons.CleverTapEvent
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.android.zmediakit.utils.NetworkSessionHelper
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalCache
import com.zomato.edition.network.EditionTSPTokenFetcher
import com.zomato.karma.IntegrityEvent
import com.zomato.karma.KarmaSdk
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.callbacks.OtpLoginCallback
import com.application.zomato.login.v2.SendOtpCallback
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpLoginResponse
import com.zomato.loginkit.model.PhoneOtpResponse
import payments.zomato.upibind.sushi.data.LoginAnalytics
import java.lang.ref.WeakReference

/**
 * Built through ViewModelFactory below, which hands in the Session.
 */
class LoginActivityViewModel(private val repository: Session) : ViewModel() {

    companion object {
        /**
         * Default for countryId while no country is chosen; if none is set, 0 is copied into the
         * OTP event and the login analytics.
         */
        const val UNSET_VALUE = 0
    }

    /**
     * skipLogin uses this for the guest uuid fetch; because it is a var, another client can be put
     * in its place.
     */
    var loginHelper: LoginApiClient = LoginApiClient
    /**
     * At most one timer is kept: startResendTimer cancels the current one before it creates the
     * next.
     */
    private var countDownTimer: OtpCountDownTimer? = null

    var isLoginRequired = false
    var isSecondaryFlow = false
    var isDeeplinkLogin = false
    var isLaunchedFromSource = false
    var isPhoneInput = false
    var userLocation: ZLatLng? = null

    var whatsappConsent: Boolean? = null
    var countryId: Int = UNSET_VALUE

    val zomatoApp: ZomatoApp = ZomatoApp.getInstance()
    var launchSource: String = ""
    var sourceString: String = ""
    var referrer: String? = ""

    /**
     * Set by handleLoginResponse when a response has no token, and by CreateNewAccountButtonClick,
     * then read again when personal details are submitted to create the user.
     */
    var identifierHash: String = ""

    @JvmField
    var mobileNumber: String = ""

    @JvmField
    var userName: String = ""

    @JvmField
    var userEmail: String = ""

    @JvmField
    var dialCode: String = ""

    /**
     * The single event stream that every callback, uiState and skipLogin post to; the screen
     * observes it through events or publicEvents.
     */
    val eventChannel = EventLiveData<LoginActivityEvent>()
    /** The same stream as [eventChannel]; the login fragment posts to it under this name. */
    val events: EventLiveData<LoginActivityEvent> get() = eventChannel

    /**
     * What the linked-account and personal details pages ask the login screen to do; each action
     * goes on as its login event.
     */
    val uiState: MutableLiveData<LoginAction> = object : MutableLiveData<LoginAction>() {
        // Each value set here is stored and also turned into an event, so the pages that post
        // LoginAction need no access to eventChannel.
        override fun setValue(value: LoginAction?) {
            super.setValue(value)
            // A null action is stored but produces no event.
            value?.let { eventChannel.value = toLoginEvent(it) }
        }
    }

    /**
     * Maps each action to an event; the two user-creation branches also change fields. For
     * example, CreateNewAccountButtonClick with hash "h1" stores "h1" in identifierHash, and a
     * later SubmitPersonalDetailsAction builds its CreateUserRequest with "h1" and the submitted
     * name.
     */
    private fun toLoginEvent(action: LoginAction): LoginActivityEvent = when (action) {
        is LoginAction.FacebookButtonClick -> LoginActivityEvent.MultiLinkFacebookLogin(action.loginHash)
        is LoginAction.GoogleButtonClick -> LoginActivityEvent.MultiLinkGoogleLogin(action.loginHash)
        is LoginAction.EmailButtonClick -> LoginActivityEvent.MultiLinkSendEmail(action.loginHash)
        is LoginAction.OpenPersonalDetailsPage -> LoginActivityEvent.OpenPersonalDetailsFragment(action.response)
        is LoginAction.CreateNewAccountButtonClick -> {
            identifierHash = action.loginHash
            // Uses whatever userName, userEmail and whatsappConsent hold at this moment, which can
            // still be the empty-string and null defaults.
            LoginActivityEvent.CreatePhoneUser(CreateUserRequest(action.loginHash, userName, userEmail, whatsappConsent))
        }
        is SubmitPersonalDetailsAction -> {
            userName = action.name
            whatsappConsent = action.whatsappConsent
            // Name and consent come from the action and are also saved; the email is still the
            // stored userEmail.
            LoginActivityEvent.CreatePhoneUser(CreateUserRequest(identifierHash, action.name, userEmail, action.whatsappConsent))
        }
    }

    /** True while the screen keeps back presses to itself; a skipped login then opens home. */
    var isInterceptBackPress = false

    /** Logins tried without a tap (an auto-read code) since the user last submitted by hand. */
    var autoLoginAttempts: Int = 0

    /** A submit by hand: automatic logins are counted from zero again ([manual]: the submit was the user's tap). */
    fun resetAutoLoginCounter(manual: Boolean) {
        autoLoginAttempts = 0
    }
    val publicEvents: LiveData<LoginActivityEvent> get() = eventChannel

    /**
     * Starts Idle, so no loader shows until a callback's onStart runs.
     */
    val viewState = MutableLiveData<LoadingState>(LoadingState.Idle)
    val publicViewState: LiveData<LoadingState> get() = viewState

    /**
     * Off until a timer reaches onFinish; each OTP request or resend turns it off again.
     */
    private val resendEnabled = MutableLiveData(false)
    val publicResendEnabled: LiveData<Boolean> get() = resendEnabled

    private val timerText = MutableLiveData("")
    val publicTimerText: LiveData<String> get() = timerText

    /**
     * Ticks every 1000 ms and writes straight into the outer model's LiveData, so onTick and
     * onFinish run on the thread that started the timer.
     */
    class OtpCountDownTimer(millisInFuture: Long, private val viewModel: LoginActivityViewModel) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the part-second: 29 999 ms gives 29, so the label counts down
            // one below the value startResendTimer first showed.
            val secUntilFinish = millisUntilFinished.toInt() / 1000
            viewModel.timerText.value = ZomatoActivity.formatSeconds(secUntilFinish)
        }

        override fun onFinish() {
            // timerText is not cleared here, so the last tick's label stays on screen.
            viewModel.resendEnabled.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops ticks from writing to a cleared model; the shared session holder is
        // cleared as well.
        countDownTimer?.cancel()
        SessionHolder.session = null
    }

    fun resetEvents(){
        // Posts ShowProgress on the event stream.
        eventChannel.value=LoginActivityEvent.ShowProgress
    }

    /** Continue on the email page: logs in with the email kept in [userEmail]. */
    fun onContinueClicked() {
        // The email already held in userEmail is wrapped for the login request, so the email field
        // must have written it before this is called.
        eventChannel.value = LoginActivityEvent.EmailLogin(OtpRetriever(userEmail))
    }

    /**
     * time is in seconds. For example, 30 shows formatSeconds(30) at once, turns resend off and
     * runs a 30 000 ms timer.
     */
    fun startResendTimer(time: Int) {
        timerText.value = ZomatoActivity.formatSeconds(time)
        resendEnabled.value = false
        val timeInMillis = (time * 1000).toLong()

        // An existing timer is cancelled and replaced with one for the new duration
        if (countDownTimer != null) {
            // Without this cancel, two timers would both write timerText and the older one would
            // turn resend on early.
            countDownTimer?.cancel()
        }
        countDownTimer = OtpCountDownTimer(timeInMillis, this)
        countDownTimer?.start()
    }

    fun sendTrackingEvent(eventOrigin: String) {
        // The application context goes in through a WeakReference for the payment token fetch,
        // keyed by the cart's user id.
        val weakReference = WeakReference(ZomatoApp.getInstance().applicationContext)
        PaymentTokenHelper.fetchToken(CartUtils.getUserId().toString(), eventOrigin, weakReference)
    }

    // Email login callback
    val emailLoginCallback = object : OtpLoginCallback {
        // Callback for an email login request: it either sends the user to signup or opens the
        // code page.
        override fun onStart() {
            val msg = ResourceHelper.getString(R.string.verifying_creds)
            viewState.value = LoadingState.Loading(msg)
        }

        override fun onOtpLoginResponse(response: OtpLoginResponse) {
            viewState.value = LoadingState.Idle
            // The server's not_registered type opens email signup with userName filled in, both
            // from a response and from an error.
            if ("not_registered" == response.errorType) {
                eventChannel.value = LoginActivityEvent.OpenEmailSignupFragment(userName)
            } else {
                LoginAnalytics.loginInstance.logEvent("OtpSuccess", "Email")
                val metaData = response.metaData
                // With no metaData the loader closes but no page opens and no timer starts.
                if (metaData != null) {
                    // metaData.userName is set to the email so the verification page gets the
                    // address, and the resend countdown starts from the server's retryInterval.
                    metaData.userName = userEmail
                    startResendTimer(metaData.retryInterval)
                    eventChannel.value = LoginActivityEvent.OpenEmailVerificationFragment(metaData)
                }
            }
        }

        override fun onError(errorMessage: String?, errorType: String?) {
            viewState.value = LoadingState.Idle
            if ("not_registered" == errorType) {
                eventChannel.value = LoginActivityEvent.OpenEmailSignupFragment(userName)
            } else {
                // Message fallback used by most callbacks below: a non-blank server message is
                // shown as it is; otherwise the generic error text is shown when the network is
                // up, or the no-internet text when it is down.
                val msg = if (errorMessage.isNullOrBlank()) {
                    if (NetworkUtils.isNetworkAvailable(zomatoApp.applicationContext)) ResourceHelper.getString(R.string.something_went_wrong_generic) else ResourceHelper.getString(R.string.app_no_internet_message)
                } else {
                    errorMessage
                }
                eventChannel.value = LoginActivityEvent.ShowToast(msg)
                // Null message or type is logged as an empty string.
                LoginAnalytics.loginInstance.logEvent("OtpFail", "Email", errorMessage?:"", errorType?:"")
            }
        }
    }

    // Handles Resend OTP
    val resendOtpCallback = object : OtpLoginCallback {
        override fun onStart() {
            val msg = ResourceHelper.getString(R.string.resending_otp_string)
            viewState.value = LoadingState.Loading(msg)
        }

        // A successful resend turns resend off and restarts the countdown; if metaData is null,
        // resend stays off and no timer runs.
        override fun onOtpLoginResponse(response: OtpLoginResponse) {
            viewState.value = LoadingState.Idle
            eventChannel.value = LoginActivityEvent.ShowToast(ResourceHelper.getString(R.string.otp_sent_toast))
            resendEnabled.value = false
            val metaData = response.metaData
            if (metaData != null) {
                startResendTimer(metaData.retryInterval)
            }
            LoginAnalytics.loginInstance.logEvent("ResendOtpSuccess", "Email")
        }

        // A failed resend leaves resendEnabled as it was, so the user can try again if it was
        // already on.
        override fun onError(errorMessage: String?, errorType: String?) {
            val msg = if (errorMessage.isNullOrBlank()) {
                if (NetworkUtils.isNetworkAvailable(zomatoApp.applicationContext)) ResourceHelper.getString(R.string.something_went_wrong_generic) else ResourceHelper.getString(R.string.app_no_internet_message)
            } else {
                errorMessage
            }
            eventChannel.value = LoginActivityEvent.ShowToast(msg)
            viewState.value = LoadingState.Idle
        }
    }

    // Phone Number Verification Callback
    @JvmField
    val otpVerifyCallback: LoginCallback = object : LoginCallback {
        override fun onStart() {
            viewState.value = LoadingState.Loading(ResourceHelper.getString(R.string.verifying_otp))
        }

        // A verified code goes into handleLoginResponse, which decides between completing the
        // login and opening a follow-up page.
        override fun onVerified(response: LoginOTPVerificationResponse?) {
            viewState.value = LoadingState.Idle
            LoginAnalytics.loginInstance.logGenericEvent("email_otp_request_is_successful", "app_login", value = "true")
            handleLoginResponse(response)
        }

        override fun onFailure(errorMessage: String?, errorType: String?) {
            // Only a non-null message gives a toast; unlike otpVerifyRetryCallback there is no
            // fallback text.
            if (errorMessage != null) eventChannel.value = LoginActivityEvent.ShowToast(errorMessage)
            viewState.value = LoadingState.Idle
            LoginAnalytics.loginInstance.logGenericEvent("email_otp_request_is_successful", "app_login", value = "false")
        }
    }

    // Phone Number Otp Verification Retry Callback
    val otpVerifyRetryCallback = object : LoginCallback {
        override fun onStart() {
            viewState.value = LoadingState.Loading(ResourceHelper.getString(R.string.verifying_otp))
        }

        // Same success path as otpVerifyCallback; only the failure handling differs.
        override fun onVerified(response: LoginOTPVerificationResponse?) {
            viewState.value = LoadingState.Idle
            LoginAnalytics.loginInstance.logGenericEvent("email_otp_request_is_successful", "app_login", value = "true")
            handleLoginResponse(response)
        }

        override fun onFailure(errorMessage: String?, errorType: String?) {
            viewState.value = LoadingState.Idle
            val msg = if (errorMessage.isNullOrBlank()) {
                if (NetworkUtils.isNetworkAvailable(zomatoApp.applicationContext)) ResourceHelper.getString(R.string.something_went_wrong_generic) else ResourceHelper.getString(R.string.app_no_internet_message)
            } else {
                errorMessage
            }
            eventChannel.value = LoginActivityEvent.ShowToast(msg)
            LoginAnalytics.loginInstance.logGenericEvent("email_otp_request_is_successful", "app_login", value = "false")
        }
    }

    // Phone Number Otp Send Callback
    @JvmField
    val sendOtpCallback = object : SendOtpCallback {
        override fun onStart() {
            viewState.value = LoadingState.Loading(ResourceHelper.getString(R.string.sending_otp))
        }

        // The verification screen gets the current mobileNumber, countryId and dialCode, so these
        // must be set before the send request.
        override fun onOtpSent(response: PhoneOtpResponse) {
            viewState.value = LoadingState.Idle
            eventChannel.value = LoginActivityEvent.StartOtpVerificationActivity(response, mobileNumber, countryId, dialCode)
        }

        override fun onFailure(errorMessage: String?, errorType: String?) {
            val msg = if (errorMessage.isNullOrBlank()) {
                if (NetworkUtils.isNetworkAvailable(zomatoApp.applicationContext)) ResourceHelper.getString(R.string.something_went_wrong_generic) else ResourceHelper.getString(R.string.app_no_internet_message)
            } else {
                errorMessage
            }
            eventChannel.value = LoginActivityEvent.ShowToast(msg)
            viewState.value = LoadingState.Idle
        }
    }

    // Whatsapp Callback
    val whatsappCallback = object : LoginCallback {
        override fun onStart() {
            viewState.value = LoadingState.Loading(ResourceHelper.getString(R.string.verifying_creds))
        }

        override fun onVerified(response: LoginOTPVerificationResponse?) {
            viewState.value = LoadingState.Idle
            // Null id or consent is logged as an empty string.
            val idStr = response?.id?.toString() ?: ""
            val consentStr = whatsappConsent?.toString() ?: ""
            LoginAnalytics.loginInstance.logGenericEvent("whatsapp_consent_tracking", idStr, userName, consentStr)
            // The name and email entered here replace the response's values before LoginDetails is
            // built from them.
            response?.name = userName
            response?.email = userEmail
            handleLoginResponse(response)
            // Asks for the preference bottom sheet when that feature is on, after
            // handleLoginResponse has already run.
            if (OrderingUtils2.featureEnabled) {
                SharedPrefsHelper.putBoolean("show_preference_bottomsheet", true)
            }
        }

        override fun onFailure(errorMessage: String?, errorType: String?) {
            viewState.value = LoadingState.Idle
            val msg = if (errorMessage.isNullOrBlank()) {
                if (NetworkUtils.isNetworkAvailable(zomatoApp.applicationContext)) ResourceHelper.getString(R.string.something_went_wrong_generic) else ResourceHelper.getString(R.string.app_no_internet_message)
            } else {
                errorMessage
            }
            eventChannel.value = LoginActivityEvent.ShowToast(msg)
        }
    }

    // Handles Multi Linked Accounts Callback
    val multiLinkedCallback = object : OtpLoginCallback {
        override fun onStart() {
            val msg = ResourceHelper.getString(R.string.sending_email_for_verification)
            viewState.value = LoadingState.Loading(msg)
        }

        // A successful send opens the email OTP page tagged "multi_linked" and starts the resend
        // countdown; null metaData only closes the loader.
        override fun onOtpLoginResponse(response: OtpLoginResponse) {
            viewState.value = LoadingState.Idle
            resendEnabled.value = false
            val metaData = response.metaData
            if (metaData != null) {
                startResendTimer(metaData.retryInterval)
                eventChannel.value = LoginActivityEvent.OpenMultiLinkEmailOtpFragment(metaData, "multi_linked")
            }
        }

        override fun onError(errorMessage: String?, errorType: String?) {
            val msg = if (errorMessage.isNullOrBlank()) {
                if (NetworkUtils.isNetworkAvailable(zomatoApp.applicationContext)) ResourceHelper.getString(R.string.something_went_wrong_generic) else ResourceHelper.getString(R.string.app_no_internet_message)
            } else {
                errorMessage
            }
            eventChannel.value = LoginActivityEvent.ShowToast(msg)
            viewState.value = LoadingState.Idle
        }
    }

    /**
     * A response with an access token completes the login; without one, loginCase chooses the next
     * page and identifierHash is kept for user creation.
     */
    fun <T : LoginOTPVerificationResponse> handleLoginResponse(response: T?) {
        // loginCase is logged through toString, so a null response or case is logged as the text
        // "null".
        LoginAnalytics.loginInstance.logEvent(
            "login_response",
            "app_login",
            mobileNumber,
            response?.loginCase.toString(),
            countryId.toString(),
            "",
            ""
        )
        val accessToken = response?.accessToken
        // Every completed login here goes to onLoginSuccess as LoginSource.OTP, whichever callback
        // passed the response on.
        if (response != null && accessToken != null) {
            val loginDetails = LoginDetails().apply {
                this.accessToken = accessToken
                email = response.email
                name = response.name
                thumb = response.thumb
                response.oauthToken?.let { token -> oauthToken = token }
                // Zero ids are skipped. For example, response id 5 with user id 9 ends as 9, and
                // response id 0 with no user leaves LoginDetails' own default.
                response.id?.let { userId -> if (userId != 0) id = userId }
                // A user with a non-zero id overrides the response id
                response.user?.let { userObj ->
                    if (userObj.id != 0) {
                        id = userObj.id
                    }
                }
            }
            // Runs after onLoginSuccess, so the session is already saved when the reinstall event
            // is sent.
            onLoginSuccess(LoginSource.OTP, loginDetails)
            LoginAnalytics.sendAppReinstall(response)
        } else {
            // Kept so the CreatePhoneUser request built later from uiState has the server's hash.
            response?.identifierHash?.let { identifierHash = it }
            val loginCase = response?.loginCase
            if (loginCase != null) {
                // Case 1 opens personal details and case 3 opens the linked-account list, both
                // only when the response is the user-detail type; any other case, or another type,
                // posts nothing.
                when (loginCase) {
                    1 -> {
                        if (response is LoginOTPVerificationUserDetailResponse) {
                            eventChannel.value = LoginActivityEvent.OpenPersonalDetailsFragment(response)
                        }
                    }
                    3 -> {
                        if (response is LoginOTPVerificationUserDetailResponse) {
                            eventChannel.value = LoginActivityEvent.OpenMultiLinkedAccountFragment(response)
                        }
                    }
                    else -> {}
                }
            } else {
                // No login case in the response, show error message
                val msg = ResourceHelper.getString(R.string.err_occurred)
                // Reached only when the response has neither a token nor a loginCase, and also
                // when the response is null.
                eventChannel.value = LoginActivityEvent.ShowToast(msg)
            }
        }
    }



    /**
     * If login is not required the activity just finishes; if it is required, a guest uuid is
     * fetched when guest login is on, or else SkipLogin is posted. Tracking runs in every branch,
     * split by setTracking into a tap and a deeplink bypass.
     */
    fun skipLogin(setTracking: Boolean = true) {
        if (isLoginRequired) {
            if (CartUtils.isGuestLoginEnabled()) {
                // The uuid result comes back through a LoginListener that holds this model.
                loginHelper.fetchUuid(LoginListener(this))
            } else {
                sendTrackingEvent("tapped_skiplogin")
                eventChannel.value = LoginActivityEvent.SkipLogin
            }
        } else {
            eventChannel.value = LoginActivityEvent.FinishActivity()
        }

        if (setTracking) {
            JumboTracker.trackEvent("tapped_skiplogin", "login_page", "", "", "skiplogintapped")
            CleverTapHelper.trackEvent(AnalyticsTracker.createEvent("Skip_Login_Tapped"))
        } else {
            JumboTracker.trackEvent("bypassed_login", "login_page", "", "", "bypasslogindeeplink")
        }
    }

    /**
     * Saves the session, sends analytics and clears caches, then posts SkipLogin; email sign-up
     * leaves early and opens email verification instead.
     */
    fun onLoginSuccess(eventReferrer: LoginSource, loginDetails: LoginDetails) {
        viewState.value = LoadingState.Idle
        UnifiedChatHelper.clearSession()

        // A new user is flagged either on the details or on the nested user object.
        if (loginDetails.isNewUser == true || (loginDetails.user != null && loginDetails.user!!.isNewUser!!)) {
            if (OrderingUtils2.featureEnabled) {
                SharedPrefsHelper.putBoolean("show_preference_bottomsheet", true)
            }
        }

        val phoneNumber = mobileNumber
        // The details id is used if non-zero, else the nested user's id, else 0. For example, id 0
        // with user id 42 stores uid 42, and both absent store 0.
        val userId = loginDetails.id.takeIf { it != 0 } ?: loginDetails.user?.let { it.id }
        val finalUserId = userId ?: 0

        SharedPrefsHelper.putInt(finalUserId, "uid")
        SharedPrefsHelper.putString("email", loginDetails.email)
        SharedPrefsHelper.putString("username", loginDetails.name)
        SharedPrefsHelper.putString("thumbUrl", loginDetails.thumb)
        SharedPrefsHelper.putString("access_token", loginDetails.accessToken)
        // Taken from mobileNumber, so it stays empty for email or social logins unless that field
        // was filled in.
        SharedPrefsHelper.putString("phone_number", phoneNumber)

        loginDetails.oauthToken?.let { oauthToken ->
            NetworkSessionHelper.saveOauthToken(oauthToken, null, null)
        }

        // The guest uuid is written empty and then removed, so no stored uuid is left after a real
        // login.
        SharedPrefsHelper.putString("access_uuid", "")
        SharedPrefsHelper.remove("access_uuid")

        // Update third party works
        AppsFlyerLib.getInstance().setCustomerUserId(AppHelpers.getUserId().toString())
        h1.n0(finalUserId.toString())
        h1.o0(loginDetails.name)

        val loginSource = eventReferrer.toString()
        // login_channel is the enum's string form, such as OTP; first_login is set to null.
        val properties = AnalyticsTracker.createEvent("Login_Successful").apply {
            addProperty(null, "first_login")
            addProperty(loginSource, "login_channel")
        }
        CleverTapHelper.trackEvent(properties)

        // source labels the channel for the first-signup event and stays empty for sources not
        // listed.
        var source = ""
        when (eventReferrer) {
            LoginSource.GOOGLE -> {
                val inst = LoginAnalytics.loginInstance
                inst.logLoginSuccess("google", 1)
                inst.logEvent("LoginSuccess", "Google")
                source = "Google"
            }
            LoginSource.FACEBOOK -> {
                val inst = LoginAnalytics.loginInstance
                inst.logLoginSuccess("facebook", 1)
                inst.logEvent("LoginSuccess", "Facebook")
                source = "Facebook"
            }
            LoginSource.EMAIL_LOGIN -> {
                val analyticsInst = LoginAnalytics.loginInstance
                analyticsInst.logLoginSuccess("mail", 1, "", 1, false)
                if (isDeeplinkLogin) {
                    analyticsInst.logEvent("api_deeplink_login_success", "Email")
                } else {
                    analyticsInst.logEvent("api_manual_otp_login_success", "Email")
                }
                source = "Email"
            }
            LoginSource.OTP -> {
                val inst = LoginAnalytics.loginInstance
                inst.logLoginSuccess("phone", 1)
                inst.logEvent("LoginSuccess", "Phone")
                source = "Phone"
            }
            // The early return skips the profile push, first-signup tracking, cache clearing and
            // the SkipLogin event; with no metaData, nothing further happens at all.
            LoginSource.EMAIL_SIGN_UP -> {
                val analyticsInst = LoginAnalytics.loginInstance
                analyticsInst.logLoginSuccess("mail", 1, "", 0, true)
                analyticsInst.logEvent("SignUpSuccess", "Email")
                loginDetails.metaData?.let { metaData ->
                    metaData.userName = userEmail
                    startResendTimer(metaData.retryInterval)
                    eventChannel.value = LoginActivityEvent.OpenEmailVerificationFragment(metaData)
                }
                return
            }
            else -> {}
        }

        val ctParams = CleverTapEvent.ProfilePropertiesMap().identity(finalUserId).email(loginDetails.email).name(loginDetails.name)
        CleverTapHelper.cleverTapApi?.k(ctParams)
        CleverTapHelper.trackEvent(AnalyticsTracker.createEvent("Login_Success"))

        // FIRST_LOGIN reads as true until it is written, so the o2_First_Signup event is sent only
        // once per install.
        if (SharedPrefsHelper.getBoolean("FIRST_LOGIN", true)) {
            val firstTimeLoginTracker = AnalyticsTracker.createEvent("o2_First_Signup")
            firstTimeLoginTracker.addProperty(source, "Source")
            CleverTapHelper.trackEvent(firstTimeLoginTracker)
            SharedPrefsHelper.putBoolean("FIRST_LOGIN", false)
        }

        // Clean up static Singletons
        CrystalCache.cachedResponse = null
        // The token cache is cleared before sendTrackingEvent, so the fetch that follows is made
        // for the new user id.
        PaymentTokenHelper.cachedToken = ""
        sendTrackingEvent("login_page")
        EditionTSPTokenFetcher.cachedToken = null

        // Integrity check after login
        KarmaSdk.startIntegrityCheck(IntegrityEvent.LOGIN)

        // The same event as a skip, so the screen leaves login the same way after success.
        eventChannel.value = LoginActivityEvent.SkipLogin
    }

    /** A deferred deeplink may lift the login requirement after launch. */
    fun updateLoginRequired(required: Boolean) {
        isLoginRequired = required
    }

    /** The OTP verification screen's result is handled like any other verification response. */
    fun onOtpVerified(response: LoginOTPVerificationUserDetailResponse) {
        handleLoginResponse(response)
    }

    /**
     * Copies the launch values into the fields; isLoginRequired decides skipLogin's branch, and
     * background is stored as isLaunchedFromSource.
     */
    fun setLaunchParams(
        loginRequired: Boolean,
        isSecondaryFlow: Boolean,
        source: String,
        sourceStr: String,
        ref: String?,
        isInputPhone: Boolean,
        location: ZLatLng?,
        background: Boolean
    ) {
        this.isLoginRequired = loginRequired
        this.isSecondaryFlow = isSecondaryFlow
        this.launchSource = source
        this.sourceString = sourceStr
        this.referrer = ref
        this.isPhoneInput = isInputPhone
        this.userLocation = location
        this.isLaunchedFromSource = background
    }



    /**
     * Gives the Session to each model it creates, since ViewModel's default factory cannot pass
     * constructor arguments.
     */
    class ViewModelFactory(private val repository: Session) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds LoginActivityViewModel and ignores modelClass, so this factory is only usable
            // for LoginActivityViewModel.
            return LoginActivityViewModel(repository) as T
        }
    }
}
