/*
 * Function object that unpacks a pair of video data and its PlaybackInfo and hands both to the
 * fragment's communicator.playVideo, passing the PlaybackInfo along unchanged.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

internal class PlayVideoLambda(val menuFragment: MenuFragment) : (Pair<BaseVideoData, PlaybackInfo>) -> Unit {

    override fun invoke(pair: Pair<BaseVideoData, PlaybackInfo>) {
        val baseVideoData = pair.first
        val playbackInfo = pair.second
        val communicator = menuFragment.communicator
        communicator.playVideo(baseVideoData, playbackInfo)
    }
}
