package com.application.zomato.app

import android.app.Activity
import android.os.Bundle

/** Opens the login page from places that may not have an activity at hand. */
object LoginHelper {

    /** Opens login over [activity] as [AppUtils.openLogin] does; without an activity nothing opens. */
    @JvmStatic
    fun openLogin(checkActivity: Boolean, activity: Activity?, source: String?, bundle: Bundle?) {
        activity?.let { AppUtils.openLogin(checkActivity, it, source, bundle) }
    }
}
