/*
 * Recording contract: callers pass a LocationAudioData, start and stop recording, and clear
 * errors. Elapsed time, the recorded file string and progress are exposed as LiveData.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

interface AudioRecorderController {

    fun setAudioData(data: LocationAudioData)
    fun clearError()

    fun startRecording()
    fun stopRecording()

    fun getRecordingTime(): LiveData<String>
    fun getRecordedFileLD(): LiveData<String>
    fun getRecordingProgress(): LiveData<Int>
}
