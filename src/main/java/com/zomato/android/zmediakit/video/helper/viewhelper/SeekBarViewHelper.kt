/*
 * Binds a SeekBar to a video's view model: player progress and seeks are drawn through
 * setProgress, which sizes the bar from the player's duration, and drags by the user go back as
 * seeks. Between touch start and stop, isTracking drops progress updates so the thumb stays under
 * the finger; onPause clears it.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.content.res.ColorStateList
import android.view.View
import android.widget.SeekBar
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm

/**
 * Shows the played part of the video on a seek bar, in milliseconds of the player's duration, and seeks
 * the player when the user drags it. While the user drags, progress updates from the player are ignored.
 */
open class SeekBarViewHelper(
    private val seekBarView: View?,
    private val viewModel: ZomatoVideoPlayerVm
) : SeekBarHelper {

    private val seekBar: SeekBar?
        get() = seekBarView as? SeekBar

    private var isPlaying = false
    private var isTracking = false

    override fun initViews() {
        seekBar?.apply {
            max = 0
            progress = 0
        }
    }

    override fun setListeners() {
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) viewModel.seekTo(progress.toLong())
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
                isTracking = true
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                isTracking = false
            }
        })
    }

    override fun setControlsColor(color: Int) {
        val tint = ColorStateList.valueOf(color)
        seekBar?.apply {
            progressTintList = tint
            thumbTintList = tint
        }
    }

    override fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    override fun onPause() {
        isPlaying = false
        isTracking = false
    }

    override fun onSeek(position: Long) {
        setProgress(position)
    }

    override fun updateProgress(position: Long?) {
        if (isTracking) return
        setProgress(position ?: 0L)
    }

    private fun setProgress(position: Long) {
        val bar = seekBar ?: return
        val duration = viewModel.player?.duration ?: 0L
        // The max follows the duration only once it is known (above 0), capped at Int.MAX_VALUE
        // because the bar holds ints; a 90 000 ms video gives max 90000.
        if (duration > 0 && bar.max.toLong() != duration) bar.max = duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // Clamping keeps the thumb on the bar: on that bar a position of 95 000 shows as 90000,
        // and a null position (passed as 0) shows as 0.
        bar.progress = position.coerceIn(0L, bar.max.toLong()).toInt()
    }
}
