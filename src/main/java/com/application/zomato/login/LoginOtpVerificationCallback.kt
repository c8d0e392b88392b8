/*
 * Converts an OTP verification response into a LoginResultCallback outcome. HTTP failures report
 * the throwable message or the status code. A successful verification is copied into a new
 * LoginDetails for onLoginSuccess, while an unsuccessful one passes the server message as the
 * first failure argument.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.LoginResultCallback
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class LoginOtpVerificationCallback(handler: LoginResultHandler?) :
    retrofit2.Callback<LoginOTPVerificationResponse> {
    val callback: LoginResultCallback? = handler

    override fun onFailure(call: retrofit2.Call<LoginOTPVerificationResponse>, t: Throwable?) {
        callback?.onLoginFailure(null, t?.message)
    }

    override fun onResponse(
        call: retrofit2.Call<LoginOTPVerificationResponse>,
        r: retrofit2.Response<LoginOTPVerificationResponse>
    ) {
        if (!r.isSuccessful) {
            callback?.onLoginFailure(null, r.code().toString())
            return
        }
        // A 2xx response with a null body ends without calling the callback at all.
        val response = r.body()
        if (response != null) {
            if (response!!.isSuccess()) {
                if (callback != null) {
                    // Only token, id, email, name and thumb are copied; other LoginDetails fields
                    // keep their defaults.
                    val details = LoginDetails()
                    details.setAccessToken(response!!.getAccessToken())
                    details.setId(response!!.getId())
                    details.setEmail(response!!.getEmail())
                    details.setName(response!!.getName())
                    details.setThumb(response!!.getThumb())
                    callback!!.onLoginSuccess(details)
                }
            } else {
                if (callback != null) {
                    // The server message goes in the first argument with null second, the reverse
                    // of the HTTP-failure calls above.
                    callback!!.onLoginFailure(response!!.getMessage(), null)
                }
            }
        }
    }
}
