package com.zomato.loginkit.helpers

import com.zomato.loginkit.model.FailureReason

/**
 * Holds the listener that hears how a Google sign-in started by the login screen ended. The screen
 * reads the sign-in result in onActivityResult and reports it here.
 */
class GoogleSignInHelper(var listener: GoogleSignInListener? = null) {

    interface GoogleSignInListener {
        /** The account's id token and id, as [LoginParams] for the server. */
        fun onSuccess(loginParams: LoginParams)

        fun onFailure(reason: FailureReason, exception: Exception?)

        fun onCancel()
    }
}
