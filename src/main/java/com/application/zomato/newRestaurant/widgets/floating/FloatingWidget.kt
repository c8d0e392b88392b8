package com.application.zomato.newRestaurant.widgets.floating

import android.view.View

/**
 * A widget floating over the restaurant page; the page's interactions add its view to the page's
 * coordinator layout and take it away again.
 */
interface FloatingWidget {
    /** The view laid over the page. */
    fun getWidgetView(): View
}
