package com.application.zomato.helpers

import android.content.Context
import com.application.zomato.app.ZomatoApp

/**
 * What a finished login does when the login screen returns to the screen that opened it instead of
 * opening home: home is not started, so the kits that home would set up are set up here for the new
 * session.
 */
object LoginCompletionHelper {

    /**
     * Hands the commons kit and the ordering kit the app's callbacks and the signed-in user. Both
     * steps may already have run (a second call changes nothing). A context that is not this app's
     * is ignored.
     */
    @JvmStatic
    fun onLoginComplete(context: Context?) {
        val app = context?.applicationContext as? ZomatoApp ?: return
        app.initCommonsKit()
        app.initOrderSdk()
    }
}
