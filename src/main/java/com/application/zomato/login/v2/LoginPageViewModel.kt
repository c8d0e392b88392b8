/*
 * Turns taps on the login page into LoginPageEvent values on events, which eventsLiveData exposes
 * under a second name. metaData must be set before verify is tapped. Resend and change email need
 * no stored state.
 */
package com.application.zomato.login.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.EventLiveData
import com.zomato.loginkit.model.LoginPageMetaData

class LoginPageViewModel: ViewModel() {
    val events = EventLiveData<LoginPageEvent>()
    val eventsLiveData = events as EventLiveData<LoginPageEvent>
    var metaData: LoginPageMetaData? = null

    /** Typing the mailed code by hand: opens the code screen when the address is known. */
    fun onVerifyButtonClicked() {
        // With metaData null or its userName null, the tap does nothing and no event is posted.
        val data = metaData ?: return
        if (data.userName != null) events.value = LoginPageEvent.OpenEmailOtpFragment(data)
    }

    fun onResendButtonClicked() {
        events.value = LoginPageEvent.ResendEmail
    }

    fun onChangeEmailButtonClicked() {
        events.value = LoginPageEvent.ChangeEmail
    }

    class Factory(): ViewModelProvider.NewInstanceFactory() {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginPageViewModel() as T
        }
    }
}
