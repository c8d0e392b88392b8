package com.zomato.android.zcommons.view.nitro.nitroTooltip

import com.zomato.ui.atomiclib.data.interfaces.TooltipListener

/**
 * Show listener of the plain tooltip (text with an optional CTA). The listener's onShow is already
 * sent by the tooltip callback, so the end of the entry animation tells it nothing more.
 */
class EditionKycSpacingProvider(private val listener: TooltipListener?) : EditionKycEventObserver.ShowListener {
    override fun onShown() = Unit
}
