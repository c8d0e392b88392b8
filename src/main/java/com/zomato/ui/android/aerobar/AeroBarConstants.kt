package com.zomato.ui.android.aerobar

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

/**
 * Shared aerobar state and actions: the chosen bar style, refresh times, finding the aerobar in
 * a screen (the container view tagged [CONTAINER_TAG] and the bar view tagged [VIEW_TAG] inside
 * it), showing and hiding it, and opening the deeplinks of its parts.
 */
object AeroBarConstants {

    const val CONTAINER_TAG = "aerobar_container"
    const val VIEW_TAG = "aerobar_view"

    /** The bar style ("aerobar_type_1" or "aerobar_type_2") chosen for this process. */
    @JvmStatic
    var aerobarType: String? = null

    /** The bar style read from the stored config. */
    @JvmStatic
    var aerobarUiType: String? = null

    /** When the aerobars were last asked for, in milliseconds. */
    @JvmField
    var lastRefreshTime: Long? = null

    /** Server time of the last aerobar response, in seconds. */
    @JvmStatic
    var lastTimestamp: Long? = null

    /** Hears the end of an aerobar fetch; both calls have empty defaults. */
    interface AerobarFetchCallback {
        fun onFetchSuccess() {}

        fun onFetchFailure() {}
    }

    /** Hears the aerobar being shown or hidden. */
    interface Callback {
        fun onAerobarShown() {}

        fun onAerobarHidden() {}
    }

    /** Slides the bar in and out from the bottom. */
    @JvmField
    val viewAnimator = ViewAnimator()

    class ViewAnimator {
        fun hide(view: View?) {
            view ?: return
            view.animate().translationY(view.height.toFloat()).setDuration(200).withEndAction {
                view.visibility = View.GONE
            }.start()
        }

        fun show(view: View?) {
            view ?: return
            view.visibility = View.VISIBLE
            view.animate().translationY(0f).setDuration(200).start()
        }
    }

    @JvmStatic
    fun findContainer(activity: Activity?): FrameLayout? =
        activity?.window?.decorView?.findViewWithTag<View>(CONTAINER_TAG) as? FrameLayout

    @JvmStatic
    fun findAerobarView(activity: Activity?, container: ViewGroup?): View? =
        container?.findViewWithTag(VIEW_TAG) ?: container?.takeIf { it.childCount > 0 }?.getChildAt(0)

    /** Shows the screen's aerobar, when there are bars to show; [animate] slides it in. */
    @JvmStatic
    fun showAerobar(activity: Activity?, hideOverlay: Boolean?, animate: Boolean?) {
        if (AerobarManager.aerobarStack.isEmpty()) return
        val container = findContainer(activity) ?: return
        container.visibility = View.VISIBLE
        val view = findAerobarView(activity, container) ?: return
        if (animate == true) {
            viewAnimator.show(view)
        } else {
            view.translationY = 0f
            view.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun hideAerobar(activity: Activity?) {
        val container = findContainer(activity) ?: return
        viewAnimator.hide(findAerobarView(activity, container))
    }

    /** The icon glyph of the bar's right action (a cross). */
    @JvmStatic
    fun getRightActionText(): String = ResourceHelper.getString(R.string.icon_font_cross)

    /** The app-built bars' ids in priority order, comma separated, for deeplinks that need them. */
    @JvmStatic
    fun getAerobarListInfo(list: List<LocalAerobarData?>?): String =
        list.orEmpty().filterNotNull().sortedBy { it.priority ?: Int.MAX_VALUE }.mapNotNull { it.id }.joinToString(",")

    /** Asks for the aerobars again; [source] says why. */
    @JvmStatic
    fun refresh(source: String?) = AerobarHelper.fetchAerobar(true, source)

    @JvmStatic
    fun refreshAeroBar(source: String?) = refresh(source)

    /** Opens [deeplink] for a tap on [data] and records the tap. */
    @JvmStatic
    fun handleDeeplink(data: AeroBarData?, deeplink: String?) {
        AeroBarAnalytics.recordTap(data)
        openDeeplink(data, deeplink)
    }

    @JvmStatic
    fun openDeeplink(data: AeroBarData?, deeplink: String?) {
        if (deeplink.isNullOrBlank()) return
        val context = ResourceHelper.getContext()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("AeroBarConstants", "no screen opens $deeplink for aerobar ${data?.id}", e)
        }
    }

    @JvmStatic
    fun openCompoundDeeplink(deeplink: String?) = openDeeplink(null, deeplink)
}
