package com.zomato.loginkit.oauth

import com.application.zomato.R
import com.zomato.loginkit.common.LoginKitResourceUtils
import retrofit2.Response

/** Turns the responses of the OAuth calls into what the login screens show. */
object OauthResponseUtils {

    /**
     * The text for a failed [response]: its HTTP message, else its code ("500"); a successful
     * response without a body gets the generic error text.
     */
    @JvmStatic
    fun getErrorMessage(response: Response<*>?): String {
        if (response == null || (response.isSuccessful && response.body() == null)) {
            return LoginKitResourceUtils.getString(R.string.something_went_wrong_generic)
        }
        val message = response.message()
        return if (!message.isNullOrEmpty()) message else response.code().toString()
    }
}
