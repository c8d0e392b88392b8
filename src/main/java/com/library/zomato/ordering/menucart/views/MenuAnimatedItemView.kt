package com.library.zomato.ordering.menucart.views

import android.view.View

/** A menu row that plays an animation (a scale and fade in) on one of its views, [animatedView]. */
interface MenuAnimatedItemView {
    val animatedView: View
}
