package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View

/** A tooltip laid out in a screen: [tooltipVisibility] is its view, shown or hidden in place. */
class ZomatoTooltip(@JvmField val tooltipVisibility: View)
