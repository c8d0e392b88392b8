package com.zomato.ui.atomiclib.data.interfaces

/** Hears a tooltip being shown, dismissed, or its action tapped. */
interface TooltipListener {
    fun onShow()
    fun onDismiss()
    fun onActionClick()
}
