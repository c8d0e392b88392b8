/*
 * Turns an email-login response into a LoginResultCallback outcome. Transport errors and non-2xx
 * codes fail with the throwable message or the status code, and a missing or unsuccessful
 * LoginDetails fails with the server's text. Otherwise, the details go to onLoginSuccess, with the
 * helper's email attached when a helper was given.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.zomato.loginkit.callbacks.LoginResultCallback
import com.zomato.loginkit.helpers.EmailLoginHelper
import com.zomato.loginkit.model.LoginDetails

class LoginDetailsEmailCallback(
    handler: LoginResultHandler?,
    val emailHelper: EmailLoginHelper? = null
) : retrofit2.Callback<LoginDetails.Container> {
    val callback: LoginResultCallback? = handler

    override fun onFailure(call: retrofit2.Call<LoginDetails.Container>, t: Throwable) {
        callback?.onLoginFailure(null, t.message)
    }

    override fun onResponse(
        call: retrofit2.Call<LoginDetails.Container>,
        r: retrofit2.Response<LoginDetails.Container>
    ) {
        if (!r.isSuccessful) {
            callback?.onLoginFailure(null, r.code().toString())
            return
        }

        val container: LoginDetails.Container? = r.body()
        val loginDetails = container?.getLoginDetails()
        val success = loginDetails?.isSuccess()

        // Only an explicit false from isSuccess counts as failure; a null body or null details
        // also lands here.
        if (loginDetails == null || success == false) {
            val errorMessage: String? =
                when {
                    // The plain message takes priority over the display message; if both are
                    // empty, the first argument is null.
                    !TextUtils.isEmpty(loginDetails?.getMessage()) -> loginDetails?.getMessage()
                    !TextUtils.isEmpty(loginDetails?.getDisplayMessage()) ->
                        loginDetails?.getDisplayMessage()
                    else -> null
                }
            // messageFor receives the details even when they are null.
            callback?.onLoginFailure(errorMessage, LoginApiClient.messageFor(loginDetails))
            return
        }
        // Attach the requested email to the login details
        emailHelper?.let { loginDetails.setEmail(it.email) }
        callback?.onLoginSuccess(loginDetails)
    }
}
