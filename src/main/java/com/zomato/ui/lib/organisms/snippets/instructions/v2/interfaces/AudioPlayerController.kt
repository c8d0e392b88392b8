/*
 * Playback contract: set a file path, then play, pause, stop or reset, and observe status, play,
 * progress and error LiveData.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface AudioPlayerController {

    fun play()
    fun pause()
    fun stop()
    fun reset()
    fun setAudioFilePath(path: String)

    // LiveData getters
    fun getStatusText(): LiveData<String>
    /**
     * The star projection means callers cannot set values without a cast.
     */
    fun getPlayState(): MutableLiveData<*>
    fun getProgressState(): MutableLiveData<*>
    fun getErrorState(): MutableLiveData<*>
}
