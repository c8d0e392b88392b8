/*
 * Drives the login screen. It reads the repository's button list and headings, and turns taps on
 * login options, the continue button and the country chooser into LoginFragmentAction events on
 * one EventLiveData. It checks the phone number before asking for an OTP. fetchLoginDetails
 * refreshes the repository in a coroutine and then signals the screen. The phone login flags are
 * read once from the buttons at construction, and brandCode decides whether the texts and
 * analytics come from the brand referral config.
 */
package com.application.zomato.login.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.brandreferral.BrandReferralManager
import com.application.zomato.login.LoginApiClient
import com.application.zomato.login.LoginOptionButtonV2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import payments.zomato.upibind.sushi.data.LoginAnalytics
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LoginViewModel(private val repository: LoginRepository) : ViewModel() {
    class Factory(val repository: LoginRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a LoginViewModel, so it must only be asked for that
         * class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LoginViewModel(repository) as T
        }
    }

    /**
     * Keyed with CoroutineExceptionHandler.Key so that launch uses it as the handler: a failed
     * fetch ends up here instead of crashing the app, and the event posted after the fetch is
     * skipped.
     */
    private class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            h1.a0(exception)
        }
    }

    /**
     * Checked once when the view model is built; a later install or update of Play Services is not
     * seen until a new view model is made.
     */
    private val isGoogleServicesAvailable =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ZomatoApp.getInstance().applicationContext) == ConnectionResult.SUCCESS
    /**
     * Set from outside; while it is true, isLoginAllowed returns false.
     */
    var isSubmitting = false
    var referrer = ""
    var brandCode = ""

    private val zeroOption = "0"
    private val oneOption = "1"
    private val defaultOption = oneOption

    /** The "langOption" event's label when the language options open ("1") and close ("0"). */
    val expandedLanguageLabel: String get() = oneOption
    val collapsedLanguageLabel: String get() = zeroOption
    /**
     * This is the repository's own list, so fetched buttons appear here, but the phone flags below
     * are not recomputed.
     */
    val loginOptions = repository.buttonList
    val headingData = repository.headingLiveData

    var isPhoneEnabled = true
    var isPhoneVisible = true

    init {
        // If several buttons have type phone_number, the last one wins. A null enabled counts as
        // enabled, and a null shouldHide counts as visible.
        for (loginOptionButtonV2 in loginOptions) {
            if (loginOptionButtonV2.type.equals("phone_number", ignoreCase = true)) {
                isPhoneEnabled = (loginOptionButtonV2.enabled != false)
                isPhoneVisible = (loginOptionButtonV2.shouldHide != true)
            }
        }
    }

    /**
     * Both start from the stored country; onCountryChosen changes them.
     */
    var countryIsdCode: String = repository.countryIsdCode
    var countryId: Int = repository.countryId
    var phoneNumber = ""

    val bannerData = LoginApiClient.languageList
    /** The language options, as the language sheet opened over the login page shows them. */
    val bottomSheetEvent = bannerData
    var buttonData = LoginApiClient.loginSuccess
    var footerData = LoginApiClient.loginError
    val events = EventLiveData<LoginFragmentAction>()
    val eventStream: LiveData<LoginFragmentAction> = events
    /** The same stream as [events]; the fragment posts its own actions to it under this name. */
    val actions: EventLiveData<LoginFragmentAction> get() = events
    /** The same stream as [events], as the phone field's focus listener names it. */
    val actionLiveData: EventLiveData<LoginFragmentAction> get() = events

    /**
     * The country chooser's answer: a country id (as text) and its ISD code such as "+91". An id
     * that is missing or not a number keeps the current country; otherwise the screen is told to
     * show the new code.
     */
    fun onCountryChosen(chosenCountryId: String?, chosenIsdCode: String?) {
        // For example, "abc" or null returns at once with no event. "1" with a blank code changes
        // only the id and still posts the event with the old code.
        val id = chosenCountryId?.toIntOrNull() ?: return
        countryId = id
        if (!chosenIsdCode.isNullOrBlank()) {
            countryIsdCode = chosenIsdCode
        }
        events.value = LoginFragmentAction.UpdateCountryIdAndCode(countryId, countryIsdCode)
    }

    fun onLoginOptionSelected(button: LoginOptionButtonV2) {
        // Lowercased so that "Google" and "google" match; a null or unknown type does nothing.
        val type : String? = button.type?.lowercase(Locale.getDefault())
        type?.let {
            when (it) {
                "facebook" -> {
                    // Unlike the phone flag in init, only an explicit true counts as enabled here;
                    // null shows the disabled toast.
                    if (button.enabled == true) {
                        LoginAnalytics.getLoginInstance().logLoginPageFeaturesTapped("continue_with_facebook", referrer, getAnalyticsSource())
                        events.value = LoginFragmentAction.DismissAction
                    } else {
                        events.value =
                            LoginFragmentAction.ShowToast(ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                }

                "google" -> {
                    if (button.enabled == true) {
                        LoginAnalytics.getLoginInstance().logLoginPageFeaturesTapped("continue_with_google", referrer, getAnalyticsSource())
                        events.value = LoginFragmentAction.RetryAction
                    } else {
                        events.value =
                            LoginFragmentAction.ShowToast(ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                }

                "email" -> {
                    if (button.enabled == true) {
                        LoginAnalytics.getLoginInstance().logLoginPageFeaturesTapped("continue_with_email", referrer, getAnalyticsSource())
                        events.value = LoginFragmentAction.CancelAction
                    } else {
                        events.value =
                            LoginFragmentAction.ShowToast(ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                }

                "other_login_methods" -> {
                    LoginAnalytics.getLoginInstance().logLoginPageFeaturesTapped("continue_with_more", referrer, getAnalyticsSource())
                    // From the four default buttons this keeps google, facebook and email, minus
                    // any that are hidden or marked to always show.
                    val buttons = loginOptions.filter { button ->
                        !button.type.equals("phone_number", ignoreCase = true) && (button.shouldHide != true) && (button.shouldAlwaysShow != true)
                    }
                    events.value = LoginFragmentAction.OpenMoreLoginBottomSheet(buttons)
                }
            }
        }
    }

    /**
     * Each call starts a new coroutine; calls that overlap are neither cancelled nor merged.
     */
    fun fetchLoginDetails() {
        viewModelScope.launch(ExceptionHandler(CoroutineExceptionHandler.Key)) {
            repository.fetchLoginDetails()
            // Posted only after the repository update finishes, so the screen shows the fetched
            // heading; ResendAction would open the country chooser.
            events.postValue(LoginFragmentAction.BackAction)
        }
    }

    fun getLoginButtonText(): String {
        // A brand referral uses the referral config's phone button text, and falls back to a
        // string resource when the config or the text is missing.
        return if (BrandReferralManager.isBrandReferral(brandCode)) {
            return BrandReferralManager.getBrandReferralConfig()?.phoneLogin?.buttonData?.text
                ?: ResourceHelper.getString(R.string.gift_coupon_login_page_button_text)
        } else ResourceHelper.getString(R.string.ui_kit_continue)
    }

    fun getAnalyticsSource(): String {
        // All referral logins are reported as "game"; otherwise brandCode itself is used, which
        // stays "" unless set.
        return if (BrandReferralManager.isBrandReferral(brandCode)) {
            "game"
        } else brandCode
    }

    fun getLoginPageTitle(): String {
        return if (BrandReferralManager.isBrandReferral(brandCode)) {
            // Logins that are not referrals use whatever heading the repository holds at call
            // time: the default, the cached one or the fetched one.
            BrandReferralManager.getBrandReferralConfig()?.loginPageTitle?.text
                ?: ResourceHelper.getString(R.string.gift_coupon_login_page_title)
        } else repository.headingText
    }

    /** The heading of the login page (the brand referral's title for a referral login). */
    fun getHeaderText(): String = getLoginPageTitle()

    /** The line under the heading. */
    fun getSubHeaderText(): String = repository.subHeadingText

    /** The app language changed: the page texts are read again, in the new language. */
    fun updateLanguage() {
        fetchLoginDetails()
    }

    fun isLoginAllowed(): Boolean {
        // All three must hold; for example, with isSubmitting true this is false even when phone
        // login is on.
        return isPhoneEnabled && !isSubmitting && isGoogleServicesAvailable
    }

    /**
     * Whether tapping the phone field may offer the phone number picker instead of the keyboard:
     * the same check as [isLoginAllowed] (phone login on, nothing being submitted, Play Services
     * there).
     */
    fun isPhoneNumberValid(): Boolean = isLoginAllowed()

    /** The keyboard's enter or done on the phone field submits like the continue button. */
    fun onPhoneNumberSubmitted() {
        onContinueClicked()
    }

    fun createLanguageButtonData(): ButtonData {
        // The language name from the default locale. For English the button shows only the icon;
        // other languages show their name beside a different icon.
        val language = Locale.getDefault().displayLanguage
        return ButtonData().apply {
            text = if(language == ENGLISH) "" else language
            type = "solid"
            this.prefixIcon = getIconData(language)
            this.bgColor = ColorData("black", "500", "black", "200", 0.5, 1.0)
            this.color = ColorData("white", "100", "black", "200", 1.0, 1.0)
        }
    }

    private fun getIconData(language: String): IconData {
        val icon = IconData()

        if (language == ENGLISH) {
            // Only the English icon gets a fixed 20 dp size; the other icon leaves size null.
            icon.size = ViewUtils2.dpToPxSystemInt(20)
            icon._code = "ea37"
        } else {
            icon.size = null
            icon._code = "e893"
        }

        return icon
    }

    fun onContinueClicked() {
        LoginAnalytics.getLoginInstance().logLoginPageFeaturesTapped("send_otp", referrer, getAnalyticsSource())

        // Only the enabled flag is checked here; the visible flag and Play Services do not stop a
        // typed number from being submitted.
        val isLoginEnabled = isPhoneEnabled

        if (!isLoginEnabled) {
            events.value =
                    LoginFragmentAction.ShowToast(
                        ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled)
                    )
            return
        }

        // A blank number never requests an OTP: the screen either offers the phone number picker
        // or shows the field.
        if (phoneNumber.isBlank()) {
            if (isLoginAllowed()) {
                events.value = LoginFragmentAction.PhoneNumberValidAction
            } else {
                events.value = LoginFragmentAction.ShowPhoneField
            }
        } else {
            // Country id 1 needs exactly ten characters, and any other country accepts any
            // non-blank text. For example, "98765" with id 1 gives the invalid number toast, while
            // with id 2 it asks for an OTP. The characters are not checked to be digits.
            if ((countryId == 1 && phoneNumber.length == 10) || (countryId != 1 && phoneNumber.isNotEmpty())) {
                events.value =
                        LoginFragmentAction.FetchOtpForMobile(
                            phoneNumber,
                            countryId,
                            "com.application.zomato"
                        )
            } else {
                events.value =
                        LoginFragmentAction.ShowToast(ResourceHelper.getString(R.string.invalid_phone_number))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the repository reference kept in LoginRepositoryHolder along with this view
        // model.
        LoginRepositoryHolder.repository = null
    }

    companion object {
        private const val ENGLISH = "English"
    }
}
