/*
 * Holds the login page's button list and heading texts for the login view model. Construction
 * seeds them from a cached login config in shared preferences, or from four built-in buttons when
 * that cache is missing or cannot be read. fetchLoginDetails then overwrites each part the server
 * returns. The view model reads buttonList by reference, so every refill shows up there without
 * copying.
 */
package com.application.zomato.login.v2

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.login.AllowedLoginsResponse
import com.application.zomato.login.LoginOptionButtonTextData
import com.application.zomato.login.LoginOptionButtonV2
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.utils.PageConfigHandler
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ZomatoCrystalUtils

class LoginRepository(val dataFetcher: LoginDataFetcher) {
    /**
     * Changed in place (clear, then addAll) rather than replaced, because callers keep this same
     * list object.
     */
    val buttonList = ArrayList<LoginOptionButtonV2>()
    /**
     * Replaced first by a cached heading, then by a fetched one; only the fetched heading also
     * reaches headingLiveData.
     */
    var headingText: String = ResourceHelper.getString(R.string.india_1_food_delivery_and_dining_app)

    /** The line under the heading of the login page; empty until the server sends one. */
    var subHeadingText: String = ""
    val headingLiveData = MutableLiveData<String>()
    /**
     * Defaults to 1 when the key was never stored.
     */
    val countryId: Int = SharedPrefsHelper.getInt("app_start_countryId", 1)
    /**
     * The stored code has no plus sign; for example, the default "91" gives "+91".
     */
    val countryIsdCode: String =
        "+" + SharedPrefsHelper.getString(
            "app_start_countryISDCode",
            "91"
        )

    init {
        val buttonList = SharedPrefsHelper.getString("login_buttons", "")

        // Cached login config; falls back to the default buttons when missing or unreadable
        try {
            val response = ZomatoCrystalUtils.getNetworkService(
                AllowedLoginsResponse::class.java,
                buttonList
            )

            val newButtonData = response?.loginButtonsV2
            // Buttons are taken only when both the response and its button list were read. An
            // empty list is still taken, which leaves the page with no buttons.
            if(response != null && newButtonData != null) {
                this.buttonList.addAll(newButtonData)
            } else {
                addDefaultLoginButtons()
            }

            response?.loginPageText?.headingText?.let {
                headingText = it
            }
        } catch (e: Exception) {
            h1.a0(e)
            // Any failure while reading the cache ends here. addDefaultLoginButtons clears the
            // list first, so nothing partial survives.
            addDefaultLoginButtons()
        }
    }

    suspend fun fetchLoginDetails() {
        val response: AllowedLoginsResponse? = dataFetcher.fetchLoginDetails()

        // Each field is applied only when present, so a null response or a missing part keeps the
        // current value.
        response?.loginPageText?.subheadingText?.let { subHeadingText = it }

        response?.loginPageText?.headingText?.let {
            headingText = it
            // This uses setValue, so it must run on the main thread, as it does when launched from
            // the view model's viewModelScope.
            headingLiveData.value = it
        }

        response?.loginButtonsV2?.let {
            // Cleared before the refill so the server's buttons replace the cached or default ones
            // rather than add to them.
            buttonList.clear()
            buttonList.addAll(it)
        }

        response?.pageConfig?.let {
            PageConfigHandler.applyPageConfigs(it)
        }
    }

    fun addDefaultLoginButtons() {
        // Clearing makes the call repeatable; a second call still leaves exactly four buttons:
        // phone, google, facebook and email.
        buttonList.clear()
        buttonList.add(LoginOptionButtonV2("phone_number", null, true, false, true))
        buttonList.add(LoginOptionButtonV2("google", LoginOptionButtonTextData(ResourceHelper.getString(R.string.google)), true, false, true))
        buttonList.add(LoginOptionButtonV2("facebook", LoginOptionButtonTextData(
            ResourceHelper.getString(R.string.continue_with_facebook)), true, false, false))
        buttonList.add(LoginOptionButtonV2("email", LoginOptionButtonTextData(ResourceHelper.getString(R.string.continue_with_email)), true, false, false))
    }
}
