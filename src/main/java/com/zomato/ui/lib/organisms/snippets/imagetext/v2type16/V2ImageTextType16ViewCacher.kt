package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import android.view.View

/**
 * Keeps v2 type 16 image-text snippet views built ahead of time, so a list can take one instead of
 * inflating it. The screen clears the cache when it is destroyed, so no view outlives it.
 */
object V2ImageTextType16ViewCacher {
    val cache = ArrayList<View>()

    fun clearCache() {
        cache.clear()
    }
}
