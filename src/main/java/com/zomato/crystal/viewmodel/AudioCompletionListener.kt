/*
 * When playback ends, clears the view model's queued handler work, shows the full duration again,
 * sets progress to 0 and sets the selection to -1.
 */
package com.zomato.crystal.viewmodel

import android.media.MediaPlayer
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import kotlin.math.ceil

class AudioCompletionListener(private val viewModel: AudioPlayerViewModel): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        val mediaPlayer = viewModel.mediaPlayer
        val durationMs = mediaPlayer.duration
        viewModel.handler.removeCallbacksAndMessages(null)
        // MediaPlayer reports -1 when it knows no duration, and then the time text is left alone.
        if (durationMs != -1) {
            // Rounds up to whole seconds, so 1500 ms shows as 2.
            val durationSeconds = ceil(durationMs.toDouble().div(1000)).toLong()
            viewModel.timeText.value = TimelineSnippetHelper.formatDuration(durationSeconds)
        }
        viewModel.progress.value = 0
        viewModel.selectedIndex.value = -1
    }
}
