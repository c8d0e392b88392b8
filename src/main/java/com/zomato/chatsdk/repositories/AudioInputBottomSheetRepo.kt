package com.zomato.chatsdk.repositories

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.init.ChatSdk
import java.io.File
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * Holds the push-to-talk recording of the audio input sheet. The touch listener of the record
 * capsule builds mediaRecorder, writes it to audioFile, sets recordingState to 1 and starts
 * timerRunnable; stopRecording ends it. recordingState is 0 idle, 1 recording, 2 recorded.
 * LiveData values are set directly, so calls must come from the main thread.
 */
class AudioInputBottomSheetRepo(private val chatApiService: ChatApiService) : BaseRepo() {

    var mediaRecorder: MediaRecorder? = null

    /** Every recording of the sheet overwrites this one file in the app's cache folder. */
    val audioFile: File = File(ChatSdk.getContext().cacheDir, "chat_audio_input.aac")

    /** Length of the last finished recording in milliseconds; -1 while none is finished. */
    var recordingDuration: Long = -1

    /** Whole seconds of the last finished recording; 0 while none is finished. */
    val recordingTimeSeconds: Long
        get() = if (recordingDuration < 0) 0 else recordingDuration / 1000

    val recordingState = MutableLiveData<Int>(0)

    /** Seconds recorded so far in the running recording. */
    val unreadCount = MutableLiveData<Int>(0)

    /** The running recording's length as "mm:ss". */
    val title = MutableLiveData<String>()

    /** Path of the finished recording; the sheet submits it as the media uri. */
    val subtitle = MutableLiveData<String>()

    /** The state together with the recording duration in milliseconds, set when a recording ends. */
    val stateWithParams = MutableLiveData<Pair<Int, Long>>()

    private var recordingStartTime: Long = 0
    private val timerHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Run once when recording starts: shows 00:00 at once, then ticks every second. Recording stops
     * on its own after MAX_RECORDING_SECONDS.
     */
    val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // unreadCount is 0 only on the first run of a recording; stopRecording resets it.
            val seconds = unreadCount.value ?: 0
            if (seconds == 0) recordingStartTime = SystemClock.elapsedRealtime()
            if (seconds >= MAX_RECORDING_SECONDS) {
                stopRecording()
                return
            }
            title.value = getTimeString(seconds)
            unreadCount.value = seconds + 1
            timerHandler.postDelayed(this, 1000)
        }
    }

    /** Pads both parts to two digits: 75 gives "01:15". */
    private fun getTimeString(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)

    fun logEvent(eventName: String) {
        ChatEventTracker.trackEventWithMetadata(eventName, mapOf("recording_duration" to recordingDuration))
    }

    /**
     * Stops and releases the recorder. A recording that stop rejects (too short, or never started)
     * leaves the state idle and its file unused.
     */
    fun stopRecording() {
        timerHandler.removeCallbacks(timerRunnable)
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
        try {
            recorder.stop()
            recordingDuration = SystemClock.elapsedRealtime() - recordingStartTime
            recordingState.value = 2
            subtitle.value = audioFile.absolutePath
            logEvent("audio_recording_stopped")
        } catch (e: RuntimeException) {
            ChatSdkUiConfig.logException(e)
            recordingDuration = -1
            recordingState.value = 0
            logEvent("AUDIO_RECORDING_STOP_EXCEPTION")
        } finally {
            recorder.release()
            unreadCount.value = 0
        }
        stateWithParams.value = Pair(recordingState.value ?: 0, recordingDuration)
    }

    /**
     * Drops the finished recording: the file is deleted and the state goes back to idle, so the
     * sheet shows the record capsule again.
     */
    fun resetRecording() {
        if (mediaRecorder != null) stopRecording()
        logEvent("audio_recording_deleted")
        audioFile.delete()
        recordingDuration = -1
        recordingState.value = 0
        title.value = ""
    }

    companion object {
        const val MAX_RECORDING_SECONDS = 60
    }
}
