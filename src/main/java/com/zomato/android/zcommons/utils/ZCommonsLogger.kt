package com.zomato.android.zcommons.utils

import android.app.Activity
import android.util.Log

/** Logs the screens the user moves through, for debugging. */
class ZCommonsLogger private constructor() {

    fun log(activity: Activity) {
        Log.d(TAG, "screen: ${activity.javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "ZCommonsLogger"

        @JvmStatic
        val instance: ZCommonsLogger by lazy { ZCommonsLogger() }
    }
}
