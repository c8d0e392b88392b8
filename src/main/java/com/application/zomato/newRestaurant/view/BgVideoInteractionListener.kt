package com.application.zomato.newRestaurant.view

import android.view.View
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView

/**
 * Drives a header video that plays behind the page: it stays hidden until its first frame is
 * drawn, and starts over when it ends, so the header never shows a frozen last frame.
 */
class BgVideoInteractionListener(private val videoView: MediaSnippetType1VideoView) :
    MediaSnippetType1VideoVM.VideoEventListener {

    override fun onBindComplete() {
        // Nothing is shown until a frame is ready.
        videoView.alpha = 0f
    }

    override fun onPlaybackEnded() {
        videoView.videoVM?.player?.let { player ->
            player.seekTo(0L)
            player.playWhenReady = true
        }
    }

    override fun onRenderedFirstFrame() {
        videoView.visibility = View.VISIBLE
        videoView.animate().alpha(1f).setDuration(200L).start()
    }
}
