/*
 * Tests the login view model with a real repository and data fetcher, reading the event each call
 * leaves in events. It covers the phone number check on continue and the default login buttons. It
 * also covers buttons read from a JSON string cached in shared preferences under login_buttons.
 * That string is overwritten after each test so it doesn't reach the others.
 */
package com.application.zomato.login.v2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import android.os.Bundle
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    /**
     * These are getters, so the strings are read from resources at each use.
     */
    private val invalid get() = ResourceHelper.getString(R.string.invalid_phone_number)
    private val disabled get() = ResourceHelper.getString(R.string.the_login_option_you_selected_is_temp_disabled)

    /** The Play services version entry an Android build merges in from play-services-basement's manifest. */
    @Before
    fun playServicesVersion() {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        // Keeps any meta-data the package already has and only adds the version.
        info.metaData = (info.metaData ?: Bundle()).apply {
            putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        }
    }

    /**
     * Overwrites the buttons the cached-buttons test stores, so they don't carry into later tests.
     */
    @After
    fun clear() = SharedPrefsHelper.putString("login_buttons", "")

    /**
     * Builds a fresh view model for each call, so the result is the event of that one continue;
     * countryId defaults to 1.
     */
    private fun loginWith(number: String, countryId: Int = 1): LoginFragmentAction? {
        val vm = LoginViewModel(LoginRepository(LoginDataFetcher()))
        vm.countryId = countryId
        vm.phoneNumber = number
        vm.onContinueClicked()
        return vm.events.value
    }

    @Test
    fun continueAsksForAnOtpOnlyForAValidNumber() {
        // With country 1 a number needs exactly ten digits: ten digits ask for the code with the
        // number, country id and package name, while nine or eleven give the invalid-number toast.
        assertEquals(LoginFragmentAction.FetchOtpForMobile("9876543210", 1, "com.application.zomato"), loginWith("9876543210"))
        assertEquals(LoginFragmentAction.ShowToast(invalid), loginWith("987654321"))
        assertEquals(LoginFragmentAction.ShowToast(invalid), loginWith("98765432101"))
        // Other countries take any number.
        assertEquals(LoginFragmentAction.FetchOtpForMobile("55512", 214, "com.application.zomato"), loginWith("55512", 214))
    }

    @Test
    fun theDefaultButtonsFoldFacebookAndEmailIntoOtherMethods() {
        // With no cached buttons, the view model starts with the +91 code and its default options.
        val vm = LoginViewModel(LoginRepository(LoginDataFetcher()))
        assertEquals("+91", vm.countryIsdCode)
        // Choosing Google here gives RetryAction.
        vm.onLoginOptionSelected(vm.loginOptions.first { it.type == "google" })
        assertEquals(LoginFragmentAction.RetryAction, vm.events.value)

        // This type is upper case and the one in the next test is lower case, and both open the
        // more-options sheet.
        vm.onLoginOptionSelected(com.application.zomato.login.LoginOptionButtonV2("OTHER_LOGIN_METHODS"))
        val sheet = vm.events.value as LoginFragmentAction.OpenMoreLoginBottomSheet
        assertEquals(listOf("facebook", "email"), sheet.moreLoginOptions.map { it.type })
    }

    @Test
    fun cachedButtonsDecideWhatIsOfferedAndWhatIsDisabled() {
        // Phone and Google are disabled, with Google still always shown; email is enabled but
        // hidden; Facebook is enabled.
        SharedPrefsHelper.putString("login_buttons", "{\"login_buttons_v2\":[" +
            "{\"type\":\"phone_number\",\"enabled\":false}," +
            "{\"type\":\"google\",\"enabled\":false,\"should_always_show\":true}," +
            "{\"type\":\"email\",\"enabled\":true,\"should_hide\":true}," +
            "{\"type\":\"facebook\",\"enabled\":true}]}")
        val vm = LoginViewModel(LoginRepository(LoginDataFetcher()))
        // A valid ten-digit number, so any toast comes from the disabled option.
        vm.phoneNumber = "9876543210"

        // A disabled phone login stops continue before the number is looked at.
        vm.onContinueClicked()
        assertEquals(LoginFragmentAction.ShowToast(disabled), vm.events.value)
        // The option at index 1 of the offered list is one the cache disabled, and it answers with
        // the same toast.
        vm.onLoginOptionSelected(vm.loginOptions[1])
        assertEquals(LoginFragmentAction.ShowToast(disabled), vm.events.value)
        vm.onLoginOptionSelected(com.application.zomato.login.LoginOptionButtonV2("other_login_methods"))
        // Email is hidden by should_hide, so only Facebook is left for the sheet.
        assertEquals(listOf("facebook"), (vm.events.value as LoginFragmentAction.OpenMoreLoginBottomSheet).moreLoginOptions.map { it.type })
    }
}
