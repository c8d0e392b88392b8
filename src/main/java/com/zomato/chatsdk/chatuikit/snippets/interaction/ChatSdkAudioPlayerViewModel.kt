/*
 * Drives one MediaPlayer through loading, preparing, playing, pausing and release, and mirrors its
 * state into LiveData for the chat screen. setAudioSource stops any old player before it prepares
 * the new one asynchronously. onPrepared publishes the duration and starts playback if autoPlay is
 * set or play came early. While playing, progressRunnable reposts itself on a main-looper handler;
 * pause, completion and stop remove it. Seek-bar callbacks raise isUserSeeking so the runnable
 * leaves the bar alone during a drag, and the drop seeks the player.
 */
package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import java.util.Locale

/**
 * MediaPlayer-backed [AudioPlayerController]. With autoPlay set, playback starts as soon as a
 * loaded file is prepared. LiveData values are set directly, so calls must come from the main
 * thread. The player is released when the view model is cleared.
 */
class ChatSdkAudioPlayerViewModel(private val autoPlay: Boolean) : ViewModel(), AudioPlayerController {

    /**
     * create ignores modelClass and always returns this view model cast to T, so it only suits
     * requests for ChatSdkAudioPlayerViewModel.
     */
    open class Factory(private val autoPlay: Boolean) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatSdkAudioPlayerViewModel(autoPlay) as T
        }
    }

    /**
     * Adds no behaviour to Factory; it only gives it a second name.
     */
    class AudioPlayerViewModelFactory(autoPlay: Boolean) : Factory(autoPlay)

    private val playerState = MutableLiveData(STATE_IDLE)
    private val progress = MutableLiveData(0)
    private val event = MutableLiveData<Pair<String, HashMap<String, String>>>()
    private val playingTime = MutableLiveData(formatTime(0))
    private val duration = MutableLiveData(0)
    private val loading = MutableLiveData<String?>(helpText(false))

    private var mediaPlayer: MediaPlayer? = null
    /**
     * True only between onPrepared and the next stop. play, pause, stop and seeks check it because
     * MediaPlayer rejects those calls before preparation.
     */
    private var isPrepared = false
    /**
     * Set by autoPlay or by an early play, and cleared by pause and stop, so a pause during
     * preparing cancels the pending start.
     */
    private var playWhenPrepared = false
    private var audioSource: String? = null
    /**
     * While true, progressRunnable keeps rescheduling but publishes no position, so the seek bar
     * does not jump under the user's finger.
     */
    private var isUserSeeking = false

    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Publishes the position every PROGRESS_INTERVAL_MS while playing. */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (isPrepared && player.isPlaying) {
                if (!isUserSeeking) publishPosition(player.currentPosition)
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    override fun setAudioSource(path: String?) {
        // The same path with a live player is a no-op, so rebinding a view does not restart
        // playback.
        if (path == audioSource && mediaPlayer != null) return
        // stop clears audioSource, so the new path is stored after it.
        stop()
        audioSource = path
        publishPosition(0)
        duration.value = 0
        // A null or empty path leaves the player idle, with position and duration at zero.
        if (path.isNullOrEmpty()) return
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            player.setDataSource(path)
            player.setOnPreparedListener { onPrepared(it) }
            player.setOnCompletionListener { onCompleted() }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener { _, what, extra ->
                onError("what" to what.toString(), "extra" to extra.toString())
                true
            }
            loading.value = helpText(true)
            playWhenPrepared = autoPlay
            player.prepareAsync()
        } catch (e: Exception) {
            ChatSdkUiConfig.logException(e)
            onError("exception" to (e.message ?: e.javaClass.simpleName))
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        isPrepared = true
        loading.value = helpText(false)
        duration.value = player.duration
        publishPosition(0)
        if (playWhenPrepared) play()
    }

    private fun onCompleted() {
        handler.removeCallbacks(progressRunnable)
        // Rewinds so the next play starts from zero. STATE_COMPLETED is not STATE_PLAYING, so
        // togglePlayPause calls play.
        mediaPlayer?.seekTo(0)
        publishPosition(0)
        playerState.value = STATE_COMPLETED
        event.value = Pair("audio_player_completed", hashMapOf("duration" to (duration.value ?: 0).toString()))
    }

    private fun onError(vararg metadata: Pair<String, String>) {
        event.value = Pair("audio_player_error", hashMapOf(*metadata))
        stop()
    }

    override fun play() {
        // Without a player (idle, stopped or after an error), play does nothing.
        val player = mediaPlayer ?: return
        if (!isPrepared) {
            // Starts once preparing finishes.
            playWhenPrepared = true
            return
        }
        player.start()
        playerState.value = STATE_PLAYING
        event.value = Pair("audio_player_play", hashMapOf("position" to player.currentPosition.toString()))
        // Removing before posting keeps repeated play calls from running two progress loops.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    override fun pause() {
        playWhenPrepared = false
        val player = mediaPlayer ?: return
        // If nothing is playing, pause only cancels a pending start.
        if (isPrepared && player.isPlaying) {
            player.pause()
            handler.removeCallbacks(progressRunnable)
            publishPosition(player.currentPosition)
            playerState.value = STATE_PAUSED
            event.value = Pair("audio_player_pause", hashMapOf("position" to player.currentPosition.toString()))
        }
    }

    override fun togglePlayPause() {
        if (playerState.value == STATE_PLAYING) pause() else play()
    }

    override fun stop() {
        handler.removeCallbacks(progressRunnable)
        mediaPlayer?.let {
            try {
                // stop is called only on a prepared, playing player, while release runs in every
                // case.
                if (isPrepared && it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                ChatSdkUiConfig.logException(e)
            }
            it.release()
        }
        // Resetting every field lets the next setAudioSource start clean, even for the same path.
        mediaPlayer = null
        audioSource = null
        isPrepared = false
        playWhenPrepared = false
        loading.value = helpText(false)
        publishPosition(0)
        playerState.value = STATE_IDLE
    }

    private fun publishPosition(positionMs: Int) {
        progress.value = positionMs
        playingTime.value = formatTime(positionMs)
    }

    override fun getPlayerStateLiveData(): LiveData<Int> = playerState

    override fun getProgressLiveData(): LiveData<Int> = progress

    override fun getEventLiveData(): LiveData<Pair<String, HashMap<String, String>>> = event

    override fun getPlayingTimeLiveData(): LiveData<String> = playingTime

    override fun getDurationLiveData(): LiveData<Int> = duration

    override fun getLoadingLiveData(): LiveData<String?> = loading

    /** Only drags by the user seek; progress set by the player is ignored. */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // During a drag, only the time label follows the thumb; the progress LiveData and the
        // player wait for the drop.
        if (fromUser) playingTime.value = formatTime(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isUserSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isUserSeeking = false
        // With a null seek bar, the drag ends without a seek.
        val position = seekBar?.progress ?: return
        // A drop before preparation is ignored, and the bar is corrected by later progress.
        if (isPrepared) {
            mediaPlayer?.seekTo(position)
            publishPosition(position)
        }
    }

    override fun onCleared() {
        // Releasing here keeps the player from outliving the screen.
        stop()
        super.onCleared()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2
        const val STATE_COMPLETED = 3

        private const val PROGRESS_INTERVAL_MS = 200L

        /** 75 000 ms gives "01:15". */
        fun formatTime(positionMs: Int): String {
            // Integer division drops the milliseconds, and minutes do not wrap at hours: 3 723 000
            // ms gives 3723 s and "62:03".
            val seconds = positionMs / 1000
            return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
        }

        /** The help line while a file is ([isLoading]) or isn't being prepared. */
        fun helpText(isLoading: Boolean): String =
            ChatSdkUiConfig.getString(if (isLoading) R.string.chat_please_wait else R.string.audio_tap_and_hold)
    }
}
