package com.zomato.ui.atomiclib.data.overflowindicator

/** Data whose pager draws the page indicator of the type [getCustomIndicatorType] gives. */
interface OverflowIndicatorProvider {
    fun getCustomIndicatorType(): Int
}
