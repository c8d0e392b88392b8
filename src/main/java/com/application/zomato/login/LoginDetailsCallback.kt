/*
 * Turns a LoginDetails.Container response into calls on a LoginDetailsListener. Only a 2xx
 * response whose LoginDetails is present and successful goes to onLoginDetails; every other
 * outcome goes to onError.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.zomato.loginkit.callbacks.LoginDetailsListener
import com.zomato.loginkit.model.LoginDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginDetailsCallback(callback: WeakLoginCallback<*>) : Callback<LoginDetails.Container> {

    val callback: LoginDetailsListener? = callback

    override fun onResponse(
        call: Call<LoginDetails.Container>?,
        response: Response<LoginDetails.Container>?
    ) {
        if (response?.raw()?.isSuccessful == true) {
            with(response.body()) {
                val loginDetails = this?.loginDetails
                // A missing body and a missing LoginDetails both land here. The first onError
                // argument is the first non-empty of message and displayMessage, or null. The
                // second comes from LoginApiClient.messageFor; for example, a null LoginDetails
                // gives (null, "LoginDetailsNull").
                if (loginDetails == null || loginDetails.isSuccess == false) {
                    callback?.let {
                        it.onError(
                            when {
                                !TextUtils.isEmpty(
                                    loginDetails?.message
                                ) -> loginDetails?.message
                                !TextUtils.isEmpty(
                                    loginDetails?.displayMessage
                                ) -> loginDetails?.displayMessage
                                else -> null
                            }, LoginApiClient.messageFor(loginDetails)
                        )
                    }
                } else {
                    callback?.onLoginDetails(loginDetails)
                }
            }
        } else {
            // The HTTP code is sent as text. If response itself is null, calling toString on the
            // null code yields "null".
            callback?.onError(null, response?.raw()?.code.toString())
        }
    }

    override fun onFailure(call: Call<LoginDetails.Container>?, t: Throwable?) {
        callback?.onError(null, t?.message)
    }
}
