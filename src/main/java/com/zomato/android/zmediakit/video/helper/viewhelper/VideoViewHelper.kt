package com.zomato.android.zmediakit.video.helper.viewhelper

import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

/** Drives playback of one video through its view model; a tap toggles play and pause. */
open class VideoViewHelper(val playerVM: ZomatoVideoPlayerVm) {

    /** Makes the player ready before play(): a new one for the video, or the ended one rewound. */
    fun prepareForPlayback() {
        val player = playerVM.player
        if (player == null) {
            playerVM.preparePlayer(0L)
        } else if (player.playbackState == com.google.android.exoplayer2.Player.STATE_IDLE) {
            playerVM.preparePlayer(player.currentPosition)
        } else if (player.playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
            player.seekTo(0L)
        }
    }
}
