package com.zomato.android.book.nitro.summary.view

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.lib.data.action.DeeplinkActionData

/** A tap on the booking summary's snippet opens the deeplink of the snippet's click action. */
class ImageTextSnippetClickListener(
    private val activity: NitroBookingSummaryActivity,
    private val data: ClickActionProvider?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val url = (data?.clickAction?.actionData as? DeeplinkActionData)?.url
        if (url.isNullOrBlank() || activity.isFinishing || activity.isDestroyed) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
