package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector

/** Player selection for video lists, as [VideoPlayerConfig] sets it: one video plays at a time. */
object PlayerSelectorUtils {
    @JvmField
    val playerSelector: PlayerSelector = VideoPlayerConfig.playerSelector
}
