package com.calvizo.calvizoCommonsKit.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Opens web urls in the phone's browser. */
object BrowserUtils {

    /**
     * The package of the app that opens plain web links by default, or null when there is none
     * (or no context).
     */
    @JvmStatic
    fun getDefaultBrowserPackage(context: Context?): String? {
        context ?: return null
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName
    }

    /**
     * Opens [url] in the browser app [browserPackage]; a blank url or a missing context opens
     * nothing, and a browser that cannot take the link leaves it to any app that can.
     */
    @JvmStatic
    fun openUrlInBrowser(context: Context?, url: String?, browserPackage: String) {
        if (context == null || url.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(browserPackage)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.setPackage(null)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open the link.
            }
        }
    }
}
