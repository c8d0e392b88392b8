package com.application.zomato.routers.handlers

import android.app.Activity
import android.net.Uri
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * Handles a "goto" link: its "path" query parameter names the screen of the app to open, as a
 * deeplink of the link's own scheme (e.g. "goto?path=search" opens "<scheme>://search"). The
 * router closes once it is opened. A link without a path runs [onUnhandled] instead.
 */
object GoToPathHandler {

    fun handle(activity: Activity, uri: Uri, onUnhandled: Runnable) {
        val path = uri.getQueryParameter("path")?.trim()?.trimStart('/')
        if (path.isNullOrEmpty()) {
            onUnhandled.run()
            return
        }
        ActivityRouter.openDeeplink(activity, "${uri.scheme}://$path", null)
        activity.finish()
    }
}
