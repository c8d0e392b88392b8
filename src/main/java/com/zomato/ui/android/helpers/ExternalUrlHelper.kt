package com.zomato.ui.android.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens links outside the app (in the browser or the app that handles them). */
object ExternalUrlHelper {

    /** Opens [url] with the app that handles it; a url without a scheme is opened as https. */
    @JvmStatic
    fun openUrl(url: String?, activity: Activity?): Boolean {
        if (url.isNullOrBlank() || activity == null || activity.isFinishing) return false
        val uri = Uri.parse(if (url.contains("://")) url else "https://$url")
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalUrlHelper", "no app opens $url", e)
            false
        }
    }
}
