/*
 * Runs the login screen: it shows LoginFragment in a single container, swaps in the other login
 * fragments, and turns each LoginActivityEvent into a UI action or a login request. Every request
 * checks the "oauth_enabled" pref each time it is made. When the pref is true, the request goes to
 * the base class or to the OAuth helper. When it is false, it goes to viewModel.loginHelper,
 * usually with a WeakLoginCallback tagged with a LoginSource. Results come back through
 * resumeLoginFlow, onLoginSuccess and showLoginPrompt, which update the view model's viewState and
 * eventChannel. A launch from the splash screen also starts one location fetch, whose observer is
 * removed on success, on failure or in onDestroy.
 */
package com.application.zomato.login.v2

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.camera.camera2.internal.n0
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.helpers.AppSessionHelper
import com.application.zomato.helpers.FacebookHelper
import com.application.zomato.login.WeakLoginCallback
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.main.DeferredDeeplinkBroadcastReceiver
import com.application.zomato.phoneverification.view.OTPVerificationActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.JumboAppEvent
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.location.LocationChangeObserver
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.library.zomato.ordering.preferences.data.UserPreferenceRepoImpl
import com.library.zomato.ordering.utils.LocationAnalytics
import com.library.zomato.ordering.utils.OrderingUtils2
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureTracker
import com.zomato.android.zcommons.baseinterface.LoginStateNotifier
import com.zomato.android.zcommons.permissions.PermissionDeniedData
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionDialogListener
import com.zomato.android.zcommons.permissions.RuntimePermissionUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.perftrack.PerfTraceHelper
import com.zomato.loginkit.BaseLoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.CreateUserListener
import com.zomato.loginkit.callbacks.FacebookLoginCallback
import com.zomato.loginkit.callbacks.GoogleHashLoginCallback
import com.zomato.loginkit.callbacks.GoogleLoginCallback
import com.zomato.loginkit.callbacks.LoginCallback
import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.helpers.FacebookAuthData
import com.zomato.loginkit.helpers.FacebookLoginHelper
import com.zomato.loginkit.helpers.GoogleAuthData
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginErrorData
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.loginkit.oauth.OauthBaseLoginHelperImpl
import com.zomato.notifications.FcmTokenSyncTask
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.aerobar.AerobarRepository
import com.zomato.ui.android.utils.DialogUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.zdatakit.utils.ActivityUtils
import java.util.Locale
import payments.zomato.upibind.sushi.data.LoginEventTracker

class LoginActivityV2 :
    BaseLoginActivity<LoginOTPVerificationResponse>(),
    LocationChangeObserver,
    DeferredDeeplinkBroadcastReceiver.DeeplinkListener {

    /**
     * Null until the first showProgressDialog call creates it. After that the same dialog is
     * reused and only its message is changed.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Built on first access and scoped to this activity through ViewModelProvider, so it lives
     * across configuration changes. Every handler reads view model fields, so the first handler to
     * run creates it, with the SessionHolder singleton passed through the factory.
     */
    val viewModel: LoginActivityViewModel by lazy {
        val session = SessionHolder.getInstance()
        val factory = LoginActivityViewModel.ViewModelFactory(session)
        ViewModelProvider(this, factory).get(LoginActivityViewModel::class.java)
    }

    /**
     * Turns each LoginActivityEvent into a UI action or a login request. "oauth_enabled" is read again on
     * every request, so changing the pref changes routing from the next request on. On the oauth
     * path, a null getOauthHelper() means the request is not sent and its callback never fires.
     */
    fun handleViewEvent(event: LoginActivityEvent) {
        if (event == LoginActivityEvent.Dismiss) {
            // The Google helper is created on first use and kept in the inherited field. The
            // MultiLinkGoogleLogin branch reuses the same instance.
            if (loginHelper == null) {
                loginHelper = GoogleLoginHelper(this)
            }
            loginHelper?.signIn(GoogleLoginCallback(this))
        } else {
            val isShowProgress = event == LoginActivityEvent.ShowProgress
            if (isShowProgress) {
                // The Facebook helper is created only when this branch first runs, and later
                // ShowProgress events reuse it.
                if (facebookLoginHelper == null) {
                    facebookLoginHelper = FacebookLoginHelper(this)
                }
                facebookLoginHelper?.signIn(FacebookLoginCallback(this))
            } else if (event is LoginActivityEvent.FinishActivity) {
                // A null result skips setResult, so the caller gets the platform default result,
                // RESULT_CANCELED.
                event.result?.let { setResult(it) }
                finish()
            } else if (event is LoginActivityEvent.NavigateToHomeAndFinish) {
                val intent = Intent(this, HomeActivity::class.java)
                intent.putExtra("trigger_identifier", event.launchSource)
                // Only a non-empty "calvizo_deeplink" from this activity's own launch intent is
                // passed on to HomeActivity, so an empty value is never forwarded.
                getIntent().getStringExtra("calvizo_deeplink")?.takeIf { it.isNotEmpty() }
                    ?.let { intent.putExtra("calvizo_deeplink", it) }
                // The location is attached only when the view model holds one, for example the
                // ZLatLng that came in the launch extra "geo_intent_latitude_longitude".
                viewModel.userLocation?.let {
                    intent.putExtra("geo_intent_latitude_longitude", it)
                }
                startActivity(intent)
                finish()
            } else if (event is LoginActivityEvent.ShowToast) {
                Toast.makeText(this, event.msg, Toast.LENGTH_LONG).show()
            } else if (event is LoginActivityEvent.VerifyOtpForLogin) {
                val hash = event.hash
                val token = event.token
                val callback = viewModel.otpVerifyCallback
                // submitTokenWithHash is overridden in this class, so the "oauth_enabled" pref
                // picks the route here as well.
                submitTokenWithHash(hash, token, event.isLoginFromDeeplink, callback)
            } else if (event is LoginActivityEvent.FetchOtpForMobile) {
                val request = event.request
                val callback = viewModel.sendOtpCallback
                if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
                    val helper = getOauthHelper()
                    // If getOauthHelper() returns null, the OTP is never requested, and
                    // sendOtpCallback gets neither success nor failure.
                    if (helper != null) {
                        val actionRequest = LoginActionRequest.SendOtp(request, callback)
                        (helper as OauthBaseLoginHelperImpl).performAction(actionRequest)
                    }
                } else {
                    viewModel.loginHelper.sendOtp(request, callback)
                }
            } else if (event is LoginActivityEvent.StartOtpVerificationActivity) {
                // The mode argument is 4 when "oauth_enabled" is set and 3 otherwise. The message
                // UUID and the attempts-left and call-button flags are copied from the send-OTP
                // response in the event.
                OTPVerificationActivity.start(this, event.mobileText, 0, event.countryId, event.countryCode, if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) 4 else 3, null, event.response.messageUuid, null, null, null, null, false, event.response.areMessageAttemptsLeft, event.response.areCallAttemptsLeft, event.response.isCallButtonShown, true, false, true)
            } else if (event is LoginActivityEvent.OpenMultiLinkedAccountFragment) {
                // Fragment transactions are skipped once the activity is finishing or destroyed.
                // commitAllowingStateLoss lets the swap happen even after state was saved. The
                // back-stack entry makes a back press return to the previous fragment.
                if (!isFinishing && !isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_right_act_anim, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right_act_anim)
                    transaction.addToBackStack("MultiLinkedAccountFragment")
                    val loginResponse = event.response
                    val fragment: Fragment = MultiLinkedAccountFragment()
                    val bundle = Bundle()
                    // The fragment reads the login response back from its arguments under
                    // "login_response".
                    bundle.putSerializable("login_response", loginResponse)
                    fragment.setArguments(bundle)
                    transaction.replace(R.id.fragment_container_view, fragment, null)
                    transaction.commitAllowingStateLoss()
                }
            } else if (event is LoginActivityEvent.OpenPersonalDetailsFragment) {
                if (!isFinishing && !isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_right_act_anim, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right_act_anim)
                    transaction.addToBackStack("PersonalDetailsFragment")
                    val loginResponse = event.response
                    val fragment: Fragment = PersonalDetailsFragment()
                    val bundle = Bundle()
                    // Same transaction as the multi-linked-account branch, but with
                    // PersonalDetailsFragment under its own back-stack name.
                    bundle.putSerializable("login_response", loginResponse)
                    fragment.setArguments(bundle)
                    transaction.replace(R.id.fragment_container_view, fragment, null)
                    transaction.commitAllowingStateLoss()
                }
            } else if (event is LoginActivityEvent.OpenEmailVerificationFragment) {
                if (!isFinishing && !isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_right_act_anim, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right_act_anim)
                    transaction.addToBackStack("EmailVerificationFragment")
                    val metaData = event.metaData
                    val fragment: Fragment = EmailVerificationFragment()
                    val bundle = Bundle()
                    // Email verification gets the event's metadata under "meta_data" rather than a
                    // login response.
                    bundle.putSerializable("meta_data", metaData)
                    fragment.setArguments(bundle)
                    transaction.replace(R.id.fragment_container_view, fragment, null)
                    transaction.commitAllowingStateLoss()
                }
            } else if (event is LoginActivityEvent.UpdateStatusBarColor) {
                setTransparentStatusBar(event.shouldSetTransparent)
            } else if (event == LoginActivityEvent.Retry) {
                // Retry goes back through onBackPressed, which pops the last fragment added with
                // addToBackStack.
                onBackPressed()
            } else if (event is LoginActivityEvent.EmailLogin) {
                // requestOtp is overridden below, so email login follows the "oauth_enabled"
                // routing, with emailLoginCallback and isRetry set to false.
                requestOtp(event.otpData, viewModel.emailLoginCallback, false)
            } else if (event is LoginActivityEvent.OpenEmailSignupFragment) {
                if (!isFinishing && !isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_right_act_anim, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right_act_anim)
                    transaction.addToBackStack("EmailLoginFragment")
                    val nameText = event.nameText
                    val fragment: Fragment = EmailSignupFragment()
                    val bundle = Bundle()
                    // Only the typed name is passed to the sign-up fragment, under "name".
                    bundle.putString("name", nameText)
                    fragment.setArguments(bundle)
                    transaction.replace(R.id.fragment_container_view, fragment, null)
                    transaction.commitAllowingStateLoss()
                }
            } else if (event is LoginActivityEvent.EmailSignup) {
                val signUpData = event.otpData
                // The OAuth path sends only the sign-up data and no callback. The legacy path uses
                // a WeakLoginCallback tagged EMAIL_SIGN_UP, which is the source resumeLoginFlow
                // and showLoginPrompt switch on.
                if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
                    val helper = getOauthHelper()
                    if (helper != null) {
                        val actionRequest = LoginActionRequest.EmailSignUp(signUpData)
                        (helper as OauthBaseLoginHelperImpl).performAction(actionRequest)
                    }
                } else {
                    val callback = WeakLoginCallback(LoginSource.EMAIL_SIGN_UP, this)
                    viewModel.loginHelper.signUp(signUpData, callback)
                }
            } else if (event is LoginActivityEvent.EmailResend) {
                // A resend uses the same requestOtp route as EmailLogin but with
                // resendOtpCallback.
                requestOtp(event.otpData, viewModel.resendOtpCallback, false)
            } else if (event is LoginActivityEvent.VerifyEmailOtp) {
                // loginWithData chooses between the OAuth EmailLogin action and the legacy
                // emailLogin call.
                loginWithData(event.loginData, event.isLoginFromDeeplink)
            } else if (event is LoginActivityEvent.RequestOtp) {
                val hash = event.loginHash
                val callback = viewModel.resendOtpCallback
                // Asks for a new OTP for an existing login hash. Both routes report to
                // resendOtpCallback.
                if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
                    val helper = getOauthHelper()
                    if (helper != null) {
                        val actionRequest = LoginActionRequest.HashOtp(hash, callback)
                        (helper as OauthBaseLoginHelperImpl).performAction(actionRequest)
                    }
                } else {
                    viewModel.loginHelper.requestOtpForHash(hash, callback)
                }
            } else if (event is LoginActivityEvent.SubmitOtp) {
                val callback = viewModel.otpVerifyRetryCallback
                // Uses otpVerifyRetryCallback, unlike VerifyOtpForLogin, so a retried submit can
                // be handled apart from the first one.
                submitTokenWithHash(event.loginHash, event.otpText, event.fromDeeplink, callback)
            } else if (event is LoginActivityEvent.CreatePhoneUser) {
                // No CreateUserListener is passed. On the OAuth path the action gets null, and on
                // the legacy path the listener is not used at all.
                createUser(event.createUserRequest, viewModel.whatsappCallback, null)
            } else if (event is LoginActivityEvent.MultiLinkGoogleLogin) {
                val hash = event.loginHash
                if (loginHelper == null) {
                    loginHelper = GoogleLoginHelper(this)
                }
                // Google sign-in for a linked account carries the login hash in
                // GoogleHashLoginCallback.
                loginHelper?.signIn(GoogleHashLoginCallback(this, hash))
            } else if (event is LoginActivityEvent.MultiLinkFacebookLogin) {
                val hash = event.loginHash
                // Logs out of Facebook before requestHashCredentials asks for credentials again
                // for this hash.
                FacebookHelper.logout()
                requestHashCredentials(hash)
            } else if (event is LoginActivityEvent.MultiLinkSendEmail) {
                val hash = event.loginHash
                // Same request as RequestOtp, but results go to multiLinkedCallback.
                val callback = viewModel.multiLinkedCallback
                if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
                    val helper = getOauthHelper()
                    if (helper != null) {
                        val actionRequest = LoginActionRequest.HashOtp(hash, callback)
                        (helper as OauthBaseLoginHelperImpl).performAction(actionRequest)
                    }
                } else {
                    viewModel.loginHelper.requestOtpForHash(hash, callback)
                }
            } else if (event is LoginActivityEvent.OpenMultiLinkEmailOtpFragment) {
                if (!isFinishing && !isDestroyed) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_right_act_anim, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right_act_anim)
                    transaction.addToBackStack("EmailOtpFragment")
                    // newInstance builds the fragment's own arguments from the metadata and source
                    // string.
                    transaction.replace(R.id.fragment_container_view, EmailOtpFragment.newInstance(event.metaData, event.sourceString), null)
                    transaction.commitAllowingStateLoss()
                }
            } else if (event is LoginActivityEvent.SkipLogin) {
                val loginViewModel = viewModel
                val isTaskRoot = isTaskRoot()
                // Skipping login still refreshes the session, syncs the FCM token and tells
                // listeners that the login state changed. The aerobar is refreshed only when the
                // repository already holds items.
                loginViewModel.zomatoApp.refreshUserSession()
                val applicationContext: Context = loginViewModel.zomatoApp.getApplicationContext()
                FcmTokenSyncTask.sync(applicationContext, FcmTokenSyncTask.defaultTrigger)
                LoginStateNotifier.notifyLoginStateChanged()
                if (!CollectionUtils.isEmpty(AerobarRepository.instance.aerobarItems)) {
                    AerobarManager.refresh("aerobar_api_refresh_source_example_login_activity_helper")
                }
                // The screen simply finishes only when login is not required, back presses are not
                // intercepted, and another activity lies below it in the task. For example, when
                // it is opened from inside the app with isLoginRequired false, it finishes. As
                // task root with nothing beneath, it goes to HomeActivity instead.
                if (!loginViewModel.isLoginRequired && !loginViewModel.isInterceptBackPress && !isTaskRoot) {
                    AppSessionHelper.initialize(loginViewModel.zomatoApp.getApplicationContext())
                    // -1 is RESULT_OK for a secondary flow, and null leaves the result unset. The
                    // outcome is posted to eventChannel rather than acted on here.
                    loginViewModel.eventChannel.setValue(LoginActivityEvent.FinishActivity(if (loginViewModel.isSecondaryFlow) -1 else null))
                } else {
                    loginViewModel.eventChannel.setValue(LoginActivityEvent.NavigateToHomeAndFinish(loginViewModel.launchSource))
                }
            }
        }
    }

    /**
     * On failure, both traces stop and the observer is removed, so no later fetch result reaches
     * this activity. The facade's location is left untouched.
     */
    override fun onLocationFetchFailed(reason: String?) {
        PerfTraceHelper.stopTrace("LOCATION_DETECTION_AUTO", null)
        JumboPerfTrace.stopTrace("LOCATION_DETECTION_AUTO")
        LocationFacade.getInstance().removeLocationObserver(this)
    }

    override fun submitAuthRequest(authData: GoogleAuthData?) {
        // Google auth: when the pref is true, the base class handles it. Otherwise the legacy
        // helper runs with a WeakLoginCallback tagged GOOGLE.
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            super.submitAuthRequest(authData)
        } else {
            val callback = WeakLoginCallback(LoginSource.GOOGLE, this)
            viewModel.loginHelper.googleLogin(callback, authData)
        }
    }

    /**
     * Reads the deeplink URL stored in prefs. An empty value does nothing. A URL containing
     * "bypass_login=true" (case-sensitive) marks login as not required, which the SkipLogin branch
     * reads later.
     */
    override fun onDeferredDeeplinkReceived() {
        val loginViewModel = viewModel
        val deeplinkUrl = SharedPrefsHelper.getString("DEEPLINK_URL_KEY", "")
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            if (deeplinkUrl.contains("bypass_login=true", false)) {
                loginViewModel.updateLoginRequired(false)
            }
        }
    }

    /**
     * Facebook hash login: the legacy call passes the Facebook data and null for Google data,
     * tagged OTP.
     */
    override fun submitHash(hash: String, authData: FacebookAuthData?) {
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            super.submitHash(hash, authData)
        } else {
            val callback = WeakLoginCallback(LoginSource.OTP, this)
            viewModel.loginHelper.loginWithHash(hash, authData, null, callback)
        }
    }

    override fun startLoginFlow(source: LoginSource) {
        val loginViewModel = viewModel
        // Clears any loading state when the base class starts a login flow.
        loginViewModel.viewState.setValue(LoadingState.Idle)
    }

    /**
     * Stores the fix in LocationFacade, fetches user preferences when OrderingUtils2 says so, and
     * then removes the observer so this runs at most once per startLocationDetection.
     */
    override fun onLocationFetched(location: Location) {
        PerfTraceHelper.stopTrace("LOCATION_DETECTION_AUTO", null)
        JumboPerfTrace.stopTrace("LOCATION_DETECTION_AUTO")
        LocationFacade.getInstance().updateLocation(location)
        if (OrderingUtils2.shouldFetchPreferences) {
            UserPreferenceRepoImpl(RetrofitHelper.createService(PreferencesApiService::class.java, "Zomato")).fetchPreferences(null)
        }
        LocationFacade.getInstance().removeLocationObserver(this)
    }

    override fun requestOtp(otpData: OtpData, callback: OtpCallback, isRetry: Boolean) {
        // With the pref off, the isRetry flag is not passed to the legacy requestOtp.
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            super.requestOtp(otpData, callback, isRetry)
        } else {
            viewModel.loginHelper.requestOtp(otpData, callback)
        }
    }

    override fun submitCallbackRequest(authData: FacebookAuthData?) {
        // Facebook callback login, routed the same way as submitAuthRequest, with a callback
        // tagged FACEBOOK.
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            super.submitCallbackRequest(authData)
        } else {
            val callback = WeakLoginCallback(LoginSource.FACEBOOK, this)
            viewModel.loginHelper.facebookLogin(authData, callback)
        }
    }

    override fun submitTokenWithHash(hash: String, token: String, isLoginFromDeeplink: Boolean, callback: LoginCallback) {
        // With the pref off, isLoginFromDeeplink is dropped, and verifyToken receives only the
        // hash, token and callback.
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            super.submitTokenWithHash(hash, token, isLoginFromDeeplink, callback)
        } else {
            viewModel.loginHelper.verifyToken(hash, token, callback)
        }
    }

    /**
     * Shows a loading state and logs a "LoginStart" event for each source. EMAIL_SIGN_UP shows the
     * signing-in text, and every other listed source shows the verifying text. Sources not listed
     * change nothing.
     */
    override fun resumeLoginFlow(source: LoginSource) {
        val loginViewModel = viewModel
        when (source) {
            LoginSource.GOOGLE -> {
                val message = ResourceHelper.getString(R.string.verifying_creds)
                loginViewModel.viewState.setValue(LoadingState.Loading(message))
                LoginEventTracker.instance.trackEvent("LoginStart", "Google")
            }
            LoginSource.FACEBOOK -> {
                val message = ResourceHelper.getString(R.string.verifying_creds)
                loginViewModel.viewState.setValue(LoadingState.Loading(message))
                LoginEventTracker.instance.trackEvent("LoginStart", "Facebook")
            }
            LoginSource.EMAIL_LOGIN -> {
                val message = ResourceHelper.getString(R.string.verifying_creds)
                loginViewModel.viewState.setValue(LoadingState.Loading(message))
                LoginEventTracker.instance.trackEvent("LoginStart", "Email")
            }
            LoginSource.EMAIL_SIGN_UP -> {
                val message = ResourceHelper.getString(R.string.signing_in)
                loginViewModel.viewState.setValue(LoadingState.Loading(message))
                LoginEventTracker.instance.trackEvent("LoginStart", "Email")
            }
            LoginSource.OTP -> {
                val message = ResourceHelper.getString(R.string.verifying_creds)
                loginViewModel.viewState.setValue(LoadingState.Loading(message))
                LoginEventTracker.instance.trackEvent("LoginStart", "Phone")
            }
            else -> {}
        }
    }

    /**
     * Called by the CreatePhoneUser event. As with the other OAuth actions, a null
     * getOauthHelper() means no request is made and the callback never fires.
     */
    fun createUser(createUserRequest: CreateUserRequest, callback: LoginCallback, listener: CreateUserListener?) {
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            val helper = getOauthHelper()
            if (helper != null) {
                val actionRequest = LoginActionRequest.CreateUser(createUserRequest, callback, listener)
                (helper as OauthBaseLoginHelperImpl).performAction(actionRequest)
            }
        } else {
            viewModel.loginHelper.createUser(createUserRequest, callback)
        }
    }

    override fun showLoginPrompt(source: LoginSource, error: LoginErrorData?) {
        // A null error is ignored, and the loading state stays as it was.
        if (error == null) return
        val loginViewModel = viewModel
        loginViewModel.viewState.setValue(LoadingState.Idle)
        val errorMessage = error.errorMessage
        // The tracked message is errorMessage unless it is null or blank, in which case
        // defaultMessage is used. For example, errorMessage "" gives defaultMessage. The toast is
        // posted whenever errorMessage is non-null.
        val message = if (errorMessage != null && !errorMessage.isBlank()) errorMessage else error.defaultMessage
        if (errorMessage != null) {
            loginViewModel.eventChannel.setValue(LoginActivityEvent.ShowToast(errorMessage))
        }
        when (source) {
            LoginSource.GOOGLE -> {
                val tracker = LoginEventTracker.instance
                tracker.trackLoginFailure("google", 0, message)
                tracker.trackEvent("LoginFail", "Google", error.errorType.toString(), message.toString())
            }
            LoginSource.FACEBOOK -> {
                val tracker = LoginEventTracker.instance
                tracker.trackLoginFailure("facebook", 0, message)
                tracker.trackEvent("LoginFail", "Facebook", error.errorType.toString(), message.toString())
            }
            LoginSource.EMAIL_LOGIN -> {
                val tracker = LoginEventTracker.instance
                // Email login and email sign-up share the "mail" failure type and differ only in
                // the last argument, 1 versus 0. The failure event name depends on whether the
                // login came from a deeplink.
                tracker.trackLoginFailure("mail", 0, message, 1)
                tracker.trackEvent(if (loginViewModel.isDeeplinkLogin) "api_deeplink_login_failed" else "api_manual_otp_login_failed", "Email", error.errorType.toString(), message.toString())
            }
            LoginSource.EMAIL_SIGN_UP -> {
                val tracker = LoginEventTracker.instance
                tracker.trackLoginFailure("mail", 0, message, 0)
                tracker.trackEvent("SignUpFail", "Email", error.errorType.toString(), message.toString())
            }
            else -> {}
        }
        // Screen failure is tracked for every source, including OTP and others that have no
        // LoginEventTracker call above.
        ScreenFailureTracker.trackScreenFailure(SCREEN_FAILURE_TYPE.LOGIN_FAILURE_SCREEN_FAILURE, message, source.name, "", error.exception)
        val exception = error.exception
        if (exception != null) {
            h1.a0(exception)
        }
    }

    /**
     * The OAuth EmailLogin action carries the deeplink flag but no callback. The legacy path drops
     * the flag and tags its callback EMAIL_LOGIN.
     */
    fun loginWithData(loginData: LoginData, isLoginFromDeeplink: Boolean) {
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            val helper = getOauthHelper()
            if (helper != null) {
                val actionRequest = LoginActionRequest.EmailLogin(loginData, isLoginFromDeeplink)
                (helper as OauthBaseLoginHelperImpl).performAction(actionRequest)
            }
        } else {
            val callback = WeakLoginCallback(LoginSource.EMAIL_LOGIN, this)
            viewModel.loginHelper.emailLogin(loginData, callback)
        }
    }

    override fun onLoginSuccess(source: LoginSource, loginDetails: LoginDetails) {
        // Success handling belongs to the view model, whatever the source.
        viewModel.onLoginSuccess(source, loginDetails)
    }

    fun handleOtpDeeplink(intent: Intent) {
        val hash = intent.getStringExtra("hash")
        val token = intent.getStringExtra("token")
        // Acts only when both "hash" and "token" extras are non-blank. The hash and deeplink flag
        // are stored before the VerifyOtpForLogin event is posted. handleViewEvent sends that
        // event to submitTokenWithHash with otpVerifyCallback.
        if (!hash.isNullOrBlank() && !token.isNullOrBlank()) {
            val loginViewModel = viewModel
            loginViewModel.identifierHash = hash
            loginViewModel.isDeeplinkLogin = true
            loginViewModel.eventChannel.setValue(LoginActivityEvent.VerifyOtpForLogin(hash, token, true))
        }
    }

    fun handleLoginLinkIntent(intent: Intent) {
        // A "login_data" extra starts an email login at once with the deeplink flag set.
        // isDeeplinkLogin is set so showLoginPrompt reports a failure as a deeplink failure.
        val loginData = intent.getParcelableExtra<LoginData>("login_data")
        if (loginData != null) {
            loginWithData(loginData, true)
            val loginViewModel = viewModel
            LoginEventTracker.instance.trackEvent("tapped_login_link")
            loginViewModel.isDeeplinkLogin = true
        }
    }

    fun showUnsupportedDeeplinkDialog(intent: Intent?) {
        // Shows the update dialog only when the intent asks for it with
        // "should_show_unsupported_deeplink_dialog" and the activity is still valid.
        if (intent != null && !ActivityUtils.isActivityInvalid(this) && intent.getBooleanExtra("should_show_unsupported_deeplink_dialog", false)) {
            DialogUtils.showDialog(this, ResourceHelper.getString(R.string.please_download_the_latest_app_version_from_the_play_store), ResourceHelper.getString(R.string.update), ResourceHelper.getString(R.string.dismiss), n0(this, 6), null)
        }
    }

    override fun submitOtpWithHash(otpLoginHash: String, authData: GoogleAuthData?) {
        // OTP-hash login with Google data: the legacy call passes null for Facebook data and the
        // Google data, tagged OTP.
        if (SharedPrefsHelper.getBoolean("oauth_enabled", false)) {
            super.submitOtpWithHash(otpLoginHash, authData)
        } else {
            val callback = WeakLoginCallback(LoginSource.OTP, this)
            viewModel.loginHelper.loginWithHash(otpLoginHash, null, authData, callback)
        }
    }

    /**
     * Replaces the container without adding to the back stack, so LoginFragment is the base
     * screen. Called from both onCreate and onNewIntent, so a new intent swaps in a fresh
     * LoginFragment. The "LoginFragment" tag is what onConfigurationChanged looks up.
     */
    fun showLoginFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val sourceString = viewModel.sourceString
        val deeplinkHostPage = viewModel.referrer
        val freshStart = viewModel.isPhoneInput
        val loginFragment = LoginFragment()
        val bundle = Bundle()
        bundle.putString("source_key", sourceString)
        bundle.putString("host", deeplinkHostPage)
        // The fragment gets the view model's isPhoneInput under "freshstart", not the raw intent
        // extra.
        bundle.putBoolean("freshstart", freshStart)
        loginFragment.setArguments(bundle)
        transaction.replace(R.id.fragment_container_view, loginFragment, "LoginFragment")
        transaction.commitAllowingStateLoss()
    }

    fun setTransparentStatusBar(isTransparent: Boolean) {
        try {
            // Transparent mode draws edge to edge with light status bar icons. Otherwise icons are
            // set dark and the bar color is left as it is. Any exception from the window calls is
            // caught.
            if (isTransparent) {
                ViewUtils.setFullScreenLayout(getWindow())
                ViewUtils.setStatusBarColor(this, android.R.color.transparent)
                WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false)
            } else {
                WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true)
            }
        } catch (e: Exception) {
            h1.a0(e)
        }
    }

    fun observeLanguageSheet() {
        // Watches for language changes only on a fresh start while the "LanguageBottomSheet"
        // fragment is present. It reads getIntent(), which onNewIntent does not replace.
        if (getIntent().getBooleanExtra("freshstart", false) && supportFragmentManager.findFragmentByTag("LanguageBottomSheet") != null) {
            viewModel.loginHelper.languageChangeLiveData.observe(this, com.application.zomato.brandreferral.view.LanguageChangeObserver(this, 13))
        }
    }

    fun showProgressDialog(message: String?) {
        // Nothing is shown once the activity is finishing or destroyed.
        val activity = if (!isFinishing && !isDestroyed) this else null
        if (activity != null) {
            val dialog = progressDialog
            if (dialog != null) {
                dialog.setTitle("")
                dialog.setMessage(message)
                dialog.setIndeterminate(true)
                dialog.setCancelable(false)
                dialog.show()
            } else {
                // Create the dialog once, then show it through the branch above
                progressDialog = ProgressDialog(activity, R.style.ProgressAlertDialogTheme)
                // The recursive call reaches the non-null branch, which sets the message and shows
                // the dialog.
                showProgressDialog(message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Result of the OTP verification screen
        if (9779 == requestCode && resultCode == -1 && intent != null && intent.hasExtra("OTP_VERIFIED_RESPONSE")) {
            val response = intent.getSerializableExtra("OTP_VERIFIED_RESPONSE") as? LoginOTPVerificationUserDetailResponse
            if (response != null) {
                viewModel.onOtpVerified(response)
            }
            KeyboardHelper.hideKeyboard(this)
        } else if (requestCode == 1) {
            if (resultCode == -1) {
                startLocationDetection()
            }
        } else {
            // Any other request code goes to the base class, which handles the social sign-in
            // results.
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * After a locale change, the texts of the visible LoginFragment are refreshed in place instead
     * of recreating it. Nothing happens if that fragment is absent or its binding is null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isFinishing && !isDestroyed) {
            val fragment = supportFragmentManager.findFragmentByTag("LoginFragment")
            val loginFragment: LoginFragment? = if (fragment is LoginFragment) fragment else null
            if (loginFragment != null) {
                loginFragment.viewModel.updateLanguage()
                val activity = loginFragment.getActivity()
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // The toast shows the new default locale's display language through the
                    // formatted "language" string.
                    Toast.makeText(loginFragment.requireContext(), ResourceHelper.getFormattedString(R.string.language, Locale.getDefault().getDisplayLanguage()), Toast.LENGTH_SHORT).show()
                }
                val binding = loginFragment.binding
                if (binding != null) {
                    binding.skipText.setText(ResourceHelper.getString(R.string.skip))
                    val languageButton = binding.languageButton
                    val buttonData = loginFragment.viewModel.createLanguageButtonData()
                    // The language button gets no icon padding when the display language is
                    // exactly "English", and the sushi padding otherwise.
                    languageButton.setButtonData(if (Locale.getDefault().getDisplayLanguage() == "English") R.dimen.dimen_0 else R.dimen.sushi_text_button_icon_padding, buttonData, true)
                    binding.phoneNumberInput.setHint(ResourceHelper.getString(R.string.login_phone_number_hint))
                    binding.titleText.setText(ResourceHelper.getString(R.string.login_or_sign_up))
                    binding.orText.setText(ResourceHelper.getString(R.string.or_small))
                    val termsTextView = binding.textMainTermsContainer
                    val color = ResourceHelper.getColor(R.color.sushi_grey_700)
                    val text = ResourceHelper.getString(R.string.login_terms)
                    loginFragment.setTermsText(termsTextView, color, text, FontWrapper.Fonts.Semibold)
                    binding.headerText.setText(loginFragment.viewModel.getHeaderText())
                    binding.subheaderText.setText(loginFragment.viewModel.getSubHeaderText())
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_login_v2)
        // Status bar styling is applied before any fragment is added.
        setTransparentStatusBar(true)
        val fromSplash = getIntent().getBooleanExtra("fromSplash", false)
        val checkZomatoActivity = getIntent().getBooleanExtra("checkZomatoActivity", false)
        // Missing string extras become "", so the view model never receives null launch values.
        val triggerIdentifier = getIntent().getStringExtra("trigger_identifier") ?: ""
        val sourceKey = getIntent().getStringExtra("source_key") ?: ""
        val host = getIntent().getExtras()?.getString("host", "") ?: ""
        val freshStart = getIntent().getBooleanExtra("freshstart", false)
        val lng = getIntent()?.getSerializableExtra("geo_intent_latitude_longitude") as? ZLatLng
        // A missing extra counts as length 0, so this is true only for a non-empty
        // calvizo_deeplink.
        val hasIntentDeeplink = getIntent().getExtras()?.getString("calvizo_deeplink", "")?.length ?: 0 > 0
        // Launch params must be set before the intent handlers and showLoginFragment run, because
        // those read view model fields such as sourceString, referrer and isPhoneInput.
        viewModel.setLaunchParams(fromSplash, checkZomatoActivity, triggerIdentifier, sourceKey, host, freshStart, lng, hasIntentDeeplink)
        handleLoginLinkIntent(getIntent())
        handleOtpDeeplink(getIntent())
        showUnsupportedDeeplinkDialog(getIntent())
        // Location is fetched only when launched with source "SplashScreen" and no current
        // location is known. With permission it fetches at once, and without it, it asks.
        if ("SplashScreen" == sourceKey) {
            val currentLocation = LocationFacade.getInstance().locationData.currentLocation
            if (currentLocation == null) {
                if (LocationFacade.isLocationPermissionGranted()) {
                    startLocationDetection()
                } else {
                    LocationAnalytics.trackPermissionRequested(LoginActivityV2::class.java.getCanonicalName())
                    RuntimePermissionUtils.requestLocationPermission(this)
                }
            }
        }
        viewModel.publicEvents.observe(this, androidx.camera.view.h(this, 9))
        viewModel.publicViewState.observe(this, com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver(this, 8))
        showLoginFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer in case a fetch started by startLocationDetection is still pending.
        LocationFacade.getInstance().removeLocationObserver(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or missing "host" gives an empty host.
        val host = if (intent != null) {
            intent.getExtras()?.getString("host", "") ?: ""
        } else ""
        // Re-applies the view model's current values so only the host changes. The freshstart and
        // deeplink flags are forced to false. getIntent() is not replaced, so later reads still
        // see the first launch intent.
        viewModel.setLaunchParams(viewModel.isLoginRequired, viewModel.isSecondaryFlow, viewModel.launchSource, viewModel.sourceString, host, false, viewModel.userLocation, false)
        intent?.let {
            handleLoginLinkIntent(it)
            handleOtpDeeplink(it)
            showUnsupportedDeeplinkDialog(it)
        }
        showLoginFragment()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 3 is handled here.
        if (requestCode == 3) {
            // A grant is checked against the live permission state rather than grantResults. An
            // empty grantResults goes straight to observeLanguageSheet.
            if (grantResults.isNotEmpty() && RuntimePermissionUtils.isLocationPermissionGranted(this)) {
                LocationAnalytics.trackPermissionGranted(LoginActivityV2::class.java.getCanonicalName())
                startLocationDetection()
            } else if (grantResults.isNotEmpty()) {
                val activity = if (!isFinishing && !isDestroyed) this else null
                if (activity != null) {
                    // Only the first requested permission is used to build the denial data.
                    val deniedData = PermissionDeniedData(permissions[0], activity, ResourceHelper.getString(R.string.permission_location_message))
                    // When the denial dialog is suppressed, the language-sheet observer is set up
                    // at once. Otherwise it waits for the dialog to be dismissed.
                    if (deniedData.isDialogSuppressed) {
                        observeLanguageSheet()
                    } else {
                        PermissionDialogHelper.showDialog(deniedData, activity, requestCode, object : PermissionDialogListener {
                            override fun onGrantClicked() {
                            }

                            override fun onSettingsClicked() {
                            }

                            override fun onDialogDismissed() {
                                // Dismissal is the only dialog callback that does anything.
                                this@LoginActivityV2.observeLanguageSheet()
                            }

                            override fun onDialogShown() {
                            }

                            override fun onRetryClicked() {
                            }
                        })
                    }
                }
            } else {
                observeLanguageSheet()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val builder = JumboAppEvent.builder()
        builder.eventName = "login_impression"
        builder.value = "true"
        // Logged on every resume, including a return from OTP verification or a social sign-in
        // screen.
        JumboTracker.track(builder.build())
    }

    fun startLocationDetection() {
        // The facade records this activity as the source screen before the fetch starts.
        LocationFacade.getInstance().setSourceScreen(getLocalClassName())
        PerfTraceHelper.startTrace("LOCATION_DETECTION_AUTO")
        JumboPerfTrace.startTrace("LOCATION_DETECTION_AUTO")
        // The observer is added before the fetch starts so a fast result is not missed. The traces
        // started here are stopped in onLocationFetched or onLocationFetchFailed.
        LocationFacade.getInstance().addLocationObserver(this)
        LocationFacade.getInstance().startLocationFetch(this, false)
    }

    companion object {
        /** Opens the login screen from [context]; [source] names the screen that asked. */
        fun start(context: Context, source: String) = context.startActivity(createIntent(context, source))

        fun createIntent(context: Context, source: String?): Intent {
            // When the login-v2 feature flag is off, the intent targets ZomatoActivity. Either
            // target receives the source under "source_key", which may be null.
            if (!ZomatoApp.instance.featureFlags.isLoginV2Enabled) {
                val intent = Intent(context, ZomatoActivity::class.java)
                intent.putExtra("source_key", source)
                return intent
            }
            val intent = Intent(context, LoginActivityV2::class.java)
            intent.putExtra("source_key", source)
            return intent
        }
    }
}
