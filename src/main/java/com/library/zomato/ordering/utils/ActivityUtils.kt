package com.library.zomato.ordering.utils

import android.app.Activity

/** Activity checks used by ordering screens; they follow the app-wide rules of zdatakit's ActivityUtils. */
object ActivityUtils {

    /** True for a null, finishing or destroyed activity. */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        com.zomato.zdatakit.utils.ActivityUtils.isActivityInvalid(activity)

    /** Finishes the activity unless it is already invalid. */
    @JvmStatic
    fun closeActivity(activity: Activity?) {
        com.zomato.zdatakit.utils.ActivityUtils.closeActivity(activity)
    }
}
