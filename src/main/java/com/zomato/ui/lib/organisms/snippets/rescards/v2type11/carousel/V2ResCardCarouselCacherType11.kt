package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel

import android.view.View

/**
 * Keeps carousel restaurant cards (v2 type 11) built ahead of time, so a list can take one instead of inflating it. The screen clears
 * the cache when it is destroyed, so no view outlives it.
 */
object V2ResCardCarouselCacherType11 {
    val cache = ArrayList<View>()

    fun clearCache() {
        cache.clear()
    }
}
