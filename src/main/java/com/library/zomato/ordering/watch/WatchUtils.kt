package com.library.zomato.ordering.watch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/** Helpers of the watch (video) pages. */
object WatchUtils {

    /** Hears that the share sheet of [shareText] was opened. */
    fun interface ShareListener {
        fun onShareSheetOpened()
    }

    /**
     * Opens the system share sheet with [text] over [activity]; [listener] hears once it opened.
     * Blank text, or a finishing activity, opens nothing.
     */
    @JvmStatic
    fun shareText(activity: Activity, text: String?, listener: ShareListener?) {
        if (text.isNullOrBlank() || activity.isFinishing || activity.isDestroyed) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        try {
            activity.startActivity(Intent.createChooser(send, null))
            listener?.onShareSheetOpened()
        } catch (e: ActivityNotFoundException) {
            // No app takes plain text: nothing is shared.
        }
    }
}
