/*
 * Forwards a tooltip's show and dismiss events to an optional TooltipListener, without touching
 * NitroTooltipHelper's record of the shown tooltip.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import com.zomato.ui.atomiclib.data.interfaces.TooltipListener

class TooltipCallbackWrapper(private val listener: TooltipListener?) :
    EditionKycEventObserver.TooltipCallback {
    override fun onShow(tooltip: EditionKycEventObserver) {
        listener?.onShow()
    }

    override fun onDismiss() {
        listener?.onDismiss()
    }
}
