package com.zomato.android.zcommons.view.nitro.nitroTooltip

/** Hears a tooltip's events: an item tapped in it, and the result of the action it ran. */
interface NitroTooltipListener {
    fun onTooltipEvent(item: String?)
    fun onTooltipResult(onSuccess: String?, onError: String?)
}
