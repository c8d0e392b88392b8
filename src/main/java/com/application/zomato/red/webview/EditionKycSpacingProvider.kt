package com.application.zomato.red.webview

import android.content.DialogInterface

/**
 * Dismiss listener of the Gold web page's dialogs; [type] says which dialog it is set on.
 * 0: the banner dialog (promo or showcase, for plan [planId]): its closing is tracked as a tap of
 * the page.
 */
class EditionKycSpacingProvider(
    private val planId: String?,
    private val fragment: GoldWebViewFragment,
    private val type: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> fragment.trackButtonTap(EVENT_BANNER_DIALOG_DISMISSED)
        }
    }

    private companion object {
        const val EVENT_BANNER_DIALOG_DISMISSED = "gold_banner_dialog_dismissed"
    }
}
