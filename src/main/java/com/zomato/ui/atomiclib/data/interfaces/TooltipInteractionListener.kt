package com.zomato.ui.atomiclib.data.interfaces

/** Hears that a tooltip shown by a snippet went away. */
interface TooltipInteractionListener {
    fun onTooltipDismissed()
}
