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
    /**
     * Same list instance as linkedAccountsView, so a change made through either name shows in
     * both.
     */
    val linkedAccounts = linkedAccountsView
    /**
     * Stays null until set. The dialog's positive button opens personal details only when it is
     * present.
     */
    var userDetail: LoginOTPVerificationUserDetailResponse? = null
    val uiState = mutableUiState as EventLiveData<LoginAction>

    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MultiLinkedAccountViewModel() as T

        }
    }
}
