package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.view.View

/**
 * Keeps type 13 image-text snippet views built ahead of time, so a list can take one instead of
 * inflating it. The screen clears the cache when it is destroyed, so no view outlives it.
 */
object ImageTextType13ViewCacher {
    val cache = ArrayList<View>()

    fun clearCache() {
        cache.clear()
    }
}
