package com.zomato.ui.lib.organisms.snippets.video.utils

import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector

/**
 * Shared playback settings for video lists. [playerSelector] lets one video play at a time: the
 * first player, in list order, among those that want to play.
 */
object VideoPlayerConfig {
    @JvmField
    val playerSelector: PlayerSelector = PlayerSelector.DEFAULT
}
