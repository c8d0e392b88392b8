/*
 * Forwards activity checks, activity closing and clipboard copying to ActivityRouter, and keeps no
 * state of its own.
 */
package com.zomato.zdatakit.utils

import android.app.Activity
import android.content.Context

/** Activity checks; see [ActivityRouter]. */
object ActivityUtils {

    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = ActivityRouter.isActivityInvalid(activity)

    @JvmStatic
    fun closeActivity(activity: Activity?) {
        // Finishes only a live activity: a null, finishing or destroyed one is skipped.
        if (!isActivityInvalid(activity)) activity?.finish()
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?, toastMessage: String?) =
        ActivityRouter.copyToClipboard(context, text, toastMessage)
}
