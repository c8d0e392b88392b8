/*
 * Passes deep-link opening and the activity-liveness check through to ActivityRouter.
 */
package com.zomato.zdatakit.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle

/** Small helpers of the data kit, over [ActivityRouter]. */
object ZDataKitUtils {

    @JvmStatic
    fun openDeeplink(context: Context?, url: String?, bundle: Bundle?): Boolean = ActivityRouter.openDeeplink(context, url, bundle)

    /**
     * Also answers true for a null or destroyed activity, not only a finishing one.
     */
    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean = ActivityRouter.isActivityInvalid(activity)
}
