/*
 * Maps a login response to LoginResultCallback. Transport errors fail with the throwable message
 * and non-2xx responses with the status code. Missing or unsuccessful details fail with the
 * server's message. Anything else passes the details unchanged to onLoginSuccess.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.zomato.loginkit.callbacks.LoginResultCallback
import com.zomato.loginkit.model.LoginDetails

class LoginDetailsResultCallback(handler: LoginResultHandler?) :
    retrofit2.Callback<LoginDetails.Container> {
    val callback: LoginResultCallback? = handler

    override fun onFailure(call: retrofit2.Call<LoginDetails.Container>?, t: Throwable?) {
        callback?.onLoginFailure(null, t?.message)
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

        // A 2xx response whose body or details are null is treated the same as an explicit
        // unsuccessful result.
        if (loginDetails == null || success == false) {
            val errorMessage: String? =
                when {
                    // The message is preferred over the display message; if both are empty, null
                    // is passed.
                    !TextUtils.isEmpty(loginDetails?.getMessage()) -> loginDetails?.getMessage()
                    !TextUtils.isEmpty(loginDetails?.getDisplayMessage()) ->
                        loginDetails?.getDisplayMessage()
                    else -> null
                }
            callback?.onLoginFailure(errorMessage, LoginApiClient.messageFor(loginDetails))
            return
        }
        callback?.onLoginSuccess(loginDetails)
    }
}
