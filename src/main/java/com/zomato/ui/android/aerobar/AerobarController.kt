package com.zomato.ui.android.aerobar

import android.view.View

/** A screen part that grows and shrinks the view above the aerobar ([collapsibleView]). */
interface AerobarController {
    val collapsibleView: View?
}
