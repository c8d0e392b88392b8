/*
 * Holds the email code screen's state and turns its taps into LoginEvent values on pendingEvents,
 * which events exposes to observers. The OTP view stores the code through onOtpEntered, and verify
 * sends that stored code. If verify is tapped before any code is reported, the empty default goes
 * out.
 */
package com.application.zomato.login.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.common.EventLiveData
import com.zomato.loginkit.model.LoginPageMetaData

class EmailVerificationViewModel : ViewModel() {

    val pendingEvents = EventLiveData<LoginEvent>()
    val events = pendingEvents as EventLiveData<LoginEvent>
    /**
     * Travels with every verify and resend event.
     */
    var verificationSourceKey: String = "email_verification_source"
    var metaData: LoginPageMetaData? = null
    var email: String = ""

    /** The code typed so far; the OTP view reports it once it is complete. */
    var otpText: String = ""

    fun onOtpEntered(otp: String?) {
        // A null report clears the stored code rather than keeping the previous one.
        otpText = otp.orEmpty()
    }

    /** Submits the typed code for the flow named by [verificationSourceKey]. */
    fun onVerifyButtonClicked() {
        pendingEvents.value = LoginEvent.HandleLoginButtonClick(otpText, verificationSourceKey)
    }

    fun onResendButtonClicked() {
        pendingEvents.value = LoginEvent.HandleResendButtonClick(verificationSourceKey)
    }

    fun onEditEmailButtonClicked() {
        pendingEvents.value = LoginEvent.EditEmailClick
    }
    class Factory : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EmailVerificationViewModel() as T
        }
    }

}
