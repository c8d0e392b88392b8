package com.application.zomato.helpers

import android.content.Context

/**
 * Sets up a session for the screen a login screen returns to when the user leaves it without
 * going home (home would otherwise set the kits up).
 */
object AppSessionHelper {

    /** Hands the kits the app's callbacks and the current user; repeated calls change nothing. */
    @JvmStatic
    fun initialize(context: Context?) {
        LoginCompletionHelper.onLoginComplete(context)
    }
}
