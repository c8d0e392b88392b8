/*
 * Once the player is prepared and reports a duration, sets the progress range and the time label
 * and marks the view model prepared.
 */
package com.zomato.crystal.viewmodel

import android.media.MediaPlayer
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import kotlin.math.ceil

class AudioPreparedListener(private val viewModel: AudioPlayerViewModel) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        val mediaPlayer = viewModel.mediaPlayer
        val durationMs = mediaPlayer.duration
        // With a duration of -1 nothing changes, and isPrepared keeps its earlier value.
        if (durationMs != -1) {
            viewModel.progress.value = 0
            viewModel.maxDuration.value = durationMs

            val durationSeconds = ceil(durationMs.toDouble().div(1000)).toLong()
            viewModel.timeText.value = TimelineSnippetHelper.formatDuration(durationSeconds)

            viewModel.isPrepared = true
        }
    }
}
