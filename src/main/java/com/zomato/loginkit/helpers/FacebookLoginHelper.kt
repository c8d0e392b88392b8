package com.zomato.loginkit.helpers

import android.app.Activity
import com.facebook.FacebookException
import com.zomato.loginkit.callbacks.FacebookLoginCallback

/**
 * Starts the Facebook sign-in of a login screen. This build carries no Facebook SDK (see
 * CallbackManagerHelper), so the sign-in cannot start and the callback hears that as an error.
 */
class FacebookLoginHelper(private val activity: Activity) {

    fun signIn(callback: FacebookLoginCallback) {
        if (activity.isFinishing) return
        callback.onError(FacebookException("Facebook login is not available"))
    }
}
