package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.View

/**
 * Keeps the video showcase snippet views built ahead of time, so a list can take one instead of
 * inflating it. The screen clears the cache when it is destroyed, so no view outlives it.
 */
object VideoShowcaseViewHelper {
    val cache = ArrayList<View>()

    fun clearCache() {
        cache.clear()
    }
}
