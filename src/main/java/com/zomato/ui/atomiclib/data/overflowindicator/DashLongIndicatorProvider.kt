package com.zomato.ui.atomiclib.data.overflowindicator

import android.view.View

/** Owner of a long-dash page indicator ([indicatorView]) that is redrawn when the page changes. */
interface DashLongIndicatorProvider {
    val indicatorView: View?
}
