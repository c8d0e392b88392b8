package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.app.Activity
import android.view.View
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import java.lang.ref.WeakReference

/**
 * Shows a one-message tooltip from a server action on a view the caller already found (the cart's
 * payment row, for instance). [messageData] carries what the message is about (the payment method
 * shown); the tooltip's own text comes from [data].
 */
object NitroTooltipManager {

    @JvmStatic
    fun show(activityRef: WeakReference<out Activity?>, anchor: View?, data: TooltipActionData, messageData: Any?) {
        anchor ?: return
        NitroTooltipHandler.showAt(activityRef, anchor, data) {}
    }
}
