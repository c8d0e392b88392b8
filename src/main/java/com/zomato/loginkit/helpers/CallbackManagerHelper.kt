package com.zomato.loginkit.helpers

import android.app.Activity
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.zomato.loginkit.callbacks.HashLoginCallback

/**
 * Facebook sign-in of a login screen: [callbackManager] holds the activity-result callbacks the
 * screen forwards its results to.
 */
class CallbackManagerHelper(private val activity: Activity) {

    val callbackManager: CallbackManagerImpl = CallbackManagerImpl()

    /**
     * Starts a Facebook sign-in whose result goes to [callback]. This build carries no Facebook
     * SDK, so the sign-in cannot start and the callback hears that as an error.
     */
    fun startLogin(callback: HashLoginCallback) {
        if (activity.isFinishing) return
        callback.onError(FacebookException("Facebook login is not available"))
    }
}
