package com.zomato.crystal.viewmodel

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineSnippetHelper
import kotlin.math.ceil

/**
 * Plays one audio file at a time for the audio snippets of a page. The seek bar drives the
 * position, and the screen observes the position, the duration and the remaining time as text.
 */
class AudioPlayerViewModel : ViewModel(), CrystalSeekBarListener {

    val mediaPlayer: MediaPlayer = MediaPlayer()

    /** Main-thread handler that ticks the progress while playing. */
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The remaining time as "m:ss"; the full length while not playing. */
    val timeText: MutableLiveData<String> = MutableLiveData()

    /** The playback position in milliseconds. */
    val progress: MutableLiveData<Int> = MutableLiveData()

    /** The length of the loaded file in milliseconds. */
    val maxDuration: MutableLiveData<Int> = MutableLiveData()

    /** The list position of the item whose audio is loaded; -1 when none is. */
    val selectedIndex: MutableLiveData<Int> = MutableLiveData(-1)

    /** The list position of the item that is playing; -1 when none plays. */
    val currentPlayingIndex: MutableLiveData<Int> = MutableLiveData(-1)

    /** True once the loaded file is ready to play. */
    var isPrepared: Boolean = false

    override val seekBarProgressEvent: EventLiveData<Int> = EventLiveData()

    private val playState: MutableLiveData<Boolean> = MutableLiveData(false)

    /** 1 while playing, 0 while paused or stopped. */
    private val progressState: MutableLiveData<Int> = MutableLiveData(0)
    private val errorState: MutableLiveData<Boolean> = MutableLiveData(false)

    private val progressTicker = object : Runnable {
        override fun run() {
            if (!isPrepared || !mediaPlayer.isPlaying) return
            val position = mediaPlayer.currentPosition
            progress.value = position
            showRemainingTime(mediaPlayer.duration - position)
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    init {
        mediaPlayer.setOnPreparedListener(AudioPreparedListener(this))
        mediaPlayer.setOnCompletionListener(AudioCompletionListener(this))
        mediaPlayer.setOnErrorListener { _, _, _ ->
            // The player has to be reset before a new file can be loaded.
            handler.removeCallbacksAndMessages(null)
            isPrepared = false
            playState.value = false
            progressState.value = 0
            errorState.value = true
            true
        }
    }

    override fun setAudioFilePath(path: String) {
        handler.removeCallbacksAndMessages(null)
        isPrepared = false
        errorState.value = false
        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            errorState.value = true
        }
    }

    override fun play() {
        if (!isPrepared || mediaPlayer.isPlaying) return
        mediaPlayer.start()
        playState.value = true
        progressState.value = 1
        handler.removeCallbacks(progressTicker)
        handler.post(progressTicker)
    }

    override fun pause() {
        handler.removeCallbacks(progressTicker)
        if (isPrepared && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
        playState.value = false
        progressState.value = 0
    }

    /** Stops playback and rewinds to the start; the file stays loaded. */
    override fun stop() {
        pause()
        if (isPrepared) {
            mediaPlayer.seekTo(0)
            showRemainingTime(mediaPlayer.duration)
        }
        progress.value = 0
        currentPlayingIndex.value = -1
    }

    /** Unloads the file; a new one has to be set before playing again. */
    override fun reset() {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.reset()
        isPrepared = false
        playState.value = false
        progressState.value = 0
        errorState.value = false
        progress.value = 0
        selectedIndex.value = -1
        currentPlayingIndex.value = -1
    }

    override fun getStatusText(): LiveData<String> = timeText

    override fun getPlayState(): MutableLiveData<*> = playState

    override fun getProgressState(): MutableLiveData<*> = progressState

    override fun getErrorState(): MutableLiveData<*> = errorState

    /** A drag by the user moves playback there; progress set by the ticker is ignored. */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser || !isPrepared) return
        mediaPlayer.seekTo(progress)
        this.progress.value = progress
        showRemainingTime(mediaPlayer.duration - progress)
        seekBarProgressEvent.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
        isPrepared = false
        super.onCleared()
    }

    /** Rounds up to whole seconds, as the prepared and completion listeners do. */
    private fun showRemainingTime(millis: Int) {
        if (millis < 0) return
        timeText.value = TimelineSnippetHelper.formatDuration(ceil(millis.toDouble() / 1000).toLong())
    }

    private companion object {
        const val TICK_MILLIS = 200L
    }
}
