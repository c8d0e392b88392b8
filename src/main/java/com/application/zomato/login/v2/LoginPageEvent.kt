package com.application.zomato.login.v2

import com.zomato.loginkit.model.LoginPageMetaData

sealed class LoginPageEvent {
    object OnStart : LoginPageEvent()
    /**
     * Requires non-null metadata, unlike the nullable LoginPageViewModel.metaData.
     */
    data class OpenEmailOtpFragment(val metaData: LoginPageMetaData) : LoginPageEvent()
    /** Send the verification mail again. */
    object ResendEmail : LoginPageEvent()
    /** Back to the email entry, to type another address. */
    object ChangeEmail : LoginPageEvent()
}
