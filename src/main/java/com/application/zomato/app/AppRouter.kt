package com.application.zomato.app

import android.app.Activity
import android.content.Intent
import com.application.zomato.tabbed.home.HomeActivity

/** Moves between the app's top-level screens. */
object AppRouter {

    /**
     * Opens the home screen as the only screen: a running home is brought to the front with everything
     * above it closed, and [activity] finishes.
     */
    @JvmStatic
    fun navigateToHome(activity: Activity) {
        val intent = Intent(activity, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
