/*
 * Wires a play/pause button to one video's view model: a tap pauses or plays, making the player
 * first if there is none, and the view model's started and paused callbacks redraw the button.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import android.widget.ImageView
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

/** A play/pause button: a tap pauses a playing video or plays a paused one; it shows which it will do. */
open class PlayButtonViewHelper(
    private val playButton: View?,
    private val viewModel: ZomatoVideoPlayerVm
) : PlayButtonHelper {

    override fun initViews() {
        showPlaying(false)
    }

    override fun setListeners() {
        playButton?.setOnClickListener {
            if (viewModel.isPlaying()) {
                viewModel.pause()
            } else {
                // play() returns early without a player, so one is made first, starting at 0 ms.
                if (viewModel.player == null) viewModel.preparePlayer(0L)
                viewModel.play()
            }
        }
    }

    override fun onPlaybackStarted() = showPlaying(true)

    override fun onPlaybackPaused() = showPlaying(false)

    private fun showPlaying(playing: Boolean) {
        val button = playButton ?: return
        // isSelected carries the state for any view; only an ImageView also swaps its icon.
        button.isSelected = playing
        (button as? ImageView)?.setImageResource(
            if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }
}
