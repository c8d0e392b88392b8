package com.zomato.chatsdk.chatuikit.snippets.interaction

import android.widget.SeekBar
import androidx.lifecycle.LiveData

/**
 * Plays one audio file for a chat screen. A seek bar hands its drags to the controller, which
 * is why it is also the bar's change listener. Player states are the STATE_ values of
 * [ChatSdkAudioPlayerViewModel]; progress and duration are in milliseconds.
 */
interface AudioPlayerController : SeekBar.OnSeekBarChangeListener {

    /** Loads the file or url; null or empty stops and clears the player. */
    fun setAudioSource(path: String?)

    fun play()

    fun pause()

    /** Plays when paused or idle, pauses when playing. */
    fun togglePlayPause()

    /** Stops playback and frees the player; a later setAudioSource loads again. */
    fun stop()

    fun getPlayerStateLiveData(): LiveData<Int>

    fun getProgressLiveData(): LiveData<Int>

    /** Tracking events: the event name with its metadata. */
    fun getEventLiveData(): LiveData<Pair<String, HashMap<String, String>>>

    /** The played position as "mm:ss". */
    fun getPlayingTimeLiveData(): LiveData<String>

    fun getDurationLiveData(): LiveData<Int>

    /** The recording sheet's help line: a wait note while the file is being prepared, how to record otherwise. */
    fun getLoadingLiveData(): LiveData<String?>
}
