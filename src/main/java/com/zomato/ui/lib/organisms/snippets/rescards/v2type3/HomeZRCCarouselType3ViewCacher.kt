package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import android.view.View

/**
 * Keeps the home screen's carousel restaurant cards (v2 type 3) built ahead of time, so a list can take one instead of inflating it. The screen clears
 * the cache when it is destroyed, so no view outlives it.
 */
object HomeZRCCarouselType3ViewCacher {
    val cache = ArrayList<View>()

    fun clearCache() {
        cache.clear()
    }
}
