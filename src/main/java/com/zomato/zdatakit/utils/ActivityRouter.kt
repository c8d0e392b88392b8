package com.zomato.zdatakit.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

/**
 * Opens deep links, urls, maps and the store page, and checks whether an activity can still be used.
 */
object ActivityRouter {

    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = !isActivityInvalid(activity)

    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean = isActivityInvalid(activity)

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = activity == null || activity.isDestroyed

    /**
     * Opens the deep link [url] inside the app (an activity of this package that handles it), with [bundle] as
     * extras. Returns whether an activity was started.
     */
    @JvmStatic
    fun openDeeplink(context: Context?, url: String?, bundle: Bundle?): Boolean {
        if (context == null || url.isNullOrBlank()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return startSafely(context, intent)
    }

    @JvmStatic
    fun openDeepLink(context: Context?, url: String?, bundle: Bundle?): Boolean = openDeeplink(context, url, bundle)

    @JvmStatic
    fun openDeeplinkWithBundle(context: Context?, url: String?, bundle: Bundle?): Boolean = openDeeplink(context, url, bundle)

    @JvmStatic
    fun navigate(context: Context?, url: String?, bundle: Bundle?): Boolean = openDeeplink(context, url, bundle)

    @JvmStatic
    fun handleDeeplink(context: Context?, url: String?, bundle: Bundle?): Boolean = openDeeplink(context, url, bundle)

    /** Opens [url] in the app; the screen it opens may return a result to [context]. */
    @JvmStatic
    fun openActivityForResultOrNot(context: Context?, url: String?, bundle: Bundle?): Boolean = openDeeplink(context, url, bundle)

    @JvmStatic
    fun openRoute(context: Context?, url: String?, bundle: Bundle?): Boolean = openDeeplink(context, url, bundle)

    /** Opens [url] in whatever app handles it (a browser for web urls). */
    @JvmStatic
    fun openUrl(context: Context?, url: String?, bundle: Bundle?): Boolean {
        if (context == null || url.isNullOrBlank()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return startSafely(context, intent)
    }

    @JvmStatic
    fun openUri(context: Context?, url: String?, bundle: Bundle?): Boolean = openUrl(context, url, bundle)

    /** Opens the store page of [packageOrUrl] (a package name, or a full market url). */
    @JvmStatic
    fun openPlayStore(context: Context?, packageOrUrl: String?) {
        context ?: return
        val target = packageOrUrl ?: context.packageName
        val url = if (target.contains("://")) target else "market://details?id=$target"
        openUrl(context, url, null)
    }

    /** Opens a map at the given point; [mode] is the travel mode of directions ("d" driving, "w" walking). */
    @JvmStatic
    fun openMap(latitude: Double?, longitude: Double?, context: Context?, mode: String?) {
        if (latitude == null || longitude == null) return
        val uri = "geo:$latitude,$longitude?q=$latitude,$longitude" + (mode?.let { "&mode=$it" } ?: "")
        openUrl(context, uri, null)
    }

    /** Opens directions to the given point; [mode] as in [openMap]. */
    @JvmStatic
    fun openDirections(latitude: Double?, longitude: Double?, context: Context?, mode: String?) {
        if (latitude == null || longitude == null) return
        val uri = "https://maps.google.com/maps?daddr=$latitude,$longitude" + (mode?.let { "&dirflg=$it" } ?: "")
        openUrl(context, uri, null)
    }

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?, toastMessage: String?) {
        if (context == null || text == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        if (!toastMessage.isNullOrEmpty()) Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
    }

    /** Screenshots are allowed unless the window is marked secure. */
    @JvmStatic
    fun isScreenshotAllowed(activity: Activity?): Boolean {
        val flags = activity?.window?.attributes?.flags ?: return true
        return flags and android.view.WindowManager.LayoutParams.FLAG_SECURE == 0
    }

    @JvmStatic
    fun isScreenCaptureAllowed(activity: Activity?): Boolean = isScreenshotAllowed(activity)

    @JvmStatic
    fun splitPhoneNumbers(numbers: String?): List<String> =
        numbers?.split(",", ";")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    private fun startSafely(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
