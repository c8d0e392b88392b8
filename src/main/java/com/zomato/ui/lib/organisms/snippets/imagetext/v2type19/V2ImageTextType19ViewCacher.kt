package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import android.view.View

/**
 * Keeps v2 type 19 image-text snippet views built ahead of time, so a list can take one instead of
 * inflating it. The screen clears the cache when it is destroyed, so no view outlives it.
 */
object V2ImageTextType19ViewCacher {
    val cache = ArrayList<View>()

    fun clearCache() {
        cache.clear()
    }
}
