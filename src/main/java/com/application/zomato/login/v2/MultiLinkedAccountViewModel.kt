/*
 * Keeps the session token, OTP, phone number and linked account names for the linked accounts
 * screen, and picks the next login step from them. Actions reach the UI either on mutableUiState,
 * read through uiState, or through the callback passed to handleSocialLogin. linkedAccounts and
 * linkedAccountsView are the same list, so filling either one changes what the chooser sees.
 */
package com.application.zomato.login.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.zomato.commons.common.EventLiveData

class MultiLinkedAccountViewModel : ViewModel() {
    var sessionToken: String = ""
    var otp: String = ""
    var mobileNumber: String = ""
    val mutableUiState = EventLiveData<LoginAction>()
    val linkedAccountsView = ArrayList<String>()
    val linkedAccounts = linkedAccountsView
    var userDetail: LoginOTPVerificationUserDetailResponse? = null
    val uiState = mutableUiState as EventLiveData<LoginAction>

    /**
     * The continue tap once accounts are linked: login goes on with the first account linked
     * (Google, Facebook, then email) for this session; with none, the personal details page opens.
     */
    fun handleSocialLogin(onAction: (LoginAction) -> Unit) {
        // The checks run in a fixed order, whatever the list order: a list of "email" and
        // "facebook" yields FacebookButtonClick.
        val action = when {
            linkedAccounts.contains("google") -> LoginAction.GoogleButtonClick(sessionToken)
            linkedAccounts.contains("facebook") -> LoginAction.FacebookButtonClick(sessionToken)
            linkedAccounts.contains("email") -> LoginAction.EmailButtonClick(sessionToken)
            else -> userDetail?.let { LoginAction.OpenPersonalDetailsPage(it) }
        }
        // When no name matches and userDetail is null, action is null and the callback is not
        // called.
        action?.let(onAction)
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MultiLinkedAccountViewModel() as T

        }
    }
}
