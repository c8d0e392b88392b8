package com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video

/**
 * Video restaurant cards (v2 type 11) built ahead of time. A renderer takes them in order:
 * [index] is the next card not yet handed out. The screen clears the cache when it is destroyed,
 * so no view outlives it.
 */
object V2ResCardVideoCacherType11 {
    val cache = ArrayList<V2ResCardVideoView>()

    var index = 0

    fun clearCache() {
        cache.clear()
        index = 0
    }
}
