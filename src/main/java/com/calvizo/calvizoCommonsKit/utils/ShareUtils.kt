package com.calvizo.calvizoCommonsKit.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ShareActionData

/** Shares text through the phone's share sheet. */
object ShareUtils {

    /**
     * Shares the message followed by the link (each only when set). With a platform set, the
     * share goes straight to that app; when that app is missing, the share sheet opens instead.
     */
    @JvmStatic
    fun shareContent(context: Context, data: ShareActionData) {
        val text = listOfNotNull(
            data.message?.takeIf { it.isNotBlank() },
            data.link?.takeIf { it.isNotBlank() }
        ).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val platform = data.sharePlatform
        if (!platform.isNullOrBlank()) {
            try {
                context.startActivity(Intent(intent).setPackage(platform).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            } catch (e: ActivityNotFoundException) {
                // Falls through to the share sheet.
            }
        }
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
