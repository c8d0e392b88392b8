package com.zomato.android.zcommons.view.nitro.nitroTooltip

import com.zomato.ui.atomiclib.data.interfaces.TooltipListener
import kotlin.jvm.internal.Ref

/**
 * Starts each showing of a tooltip with its cross-button flag cleared, so that a later dismissal is
 * told apart from one made with the cross button ([closeClicked] is set when that button is tapped).
 */
class ShowListenerWrapper(
    listener: TooltipListener?,
    private val closeClicked: Ref.BooleanRef
) : EditionKycEventObserver.ShowListener {

    override fun onShown() {
        closeClicked.element = false
    }
}
