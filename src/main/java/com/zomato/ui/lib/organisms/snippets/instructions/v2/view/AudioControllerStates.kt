package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecorderController

/*
 * The controllers' LiveData getters seen as properties, as the audio pill reads them.
 */

/** The player's progress state: 1 while playing, 0 while paused. */
@Suppress("UNCHECKED_CAST")
internal val AudioPlayerController.progressState: LiveData<Int>?
    get() = getProgressState() as? LiveData<Int>

/** Whether the player failed; a null value counts as no error. */
@Suppress("UNCHECKED_CAST")
internal val AudioPlayerController.errorState: LiveData<Boolean>?
    get() = getErrorState() as? LiveData<Boolean>

/** The elapsed recording time, ready to show. */
internal val AudioRecorderController.recordingTime: LiveData<String>?
    get() = getRecordingTime()

/** Whether a recording is in progress: the recorder's progress is above 0. */
internal val AudioRecorderController.recordingProgress: LiveData<Boolean>?
    get() = getRecordingProgress().map { progress -> progress > 0 }
