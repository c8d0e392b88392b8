package com.zomato.crystal.viewmodel

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.crystal.repository.AudioRecordingApi
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response
import java.io.File

/**
 * Records an audio delivery instruction into one file under [cacheDirPath] and uploads it through
 * [api] when the recording stops. The elapsed time is published as "mm:ss", the recorded file (or
 * the server's display url of an earlier recording) through [getRecordedFileLD], and messages for
 * the user (upload failures) through [statusEvent]. Recording stops by itself after a minute.
 * Values are set directly, so calls must come from the main thread.
 */
class AudioRecordingViewModel(
    private val cacheDirPath: String?,
    private val api: AudioRecordingApi,
) : ViewModel(), CrystalStatusListener {

    /** Makes the view model with the cache directory and the upload api of the screen. */
    class Factory(
        private val cacheDirPath: String?,
        private val api: AudioRecordingApi,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AudioRecordingViewModel(cacheDirPath, api) as T
    }

    override val statusEvent: EventLiveData<String> = EventLiveData()

    private val recordingTime = MutableLiveData<String>()
    private val recordedFileLD = EventLiveData<String>()

    /** Seconds recorded so far; published each second while recording. */
    private val recordingProgress = MutableLiveData<Int>()

    private val file: File? = cacheDirPath?.let { File(it, AUDIO_FILE_NAME) }
    private var audioRecorder: MediaRecorder? = null
    private var isRecording: Boolean = false
    private var recordedSeconds: Int = 0

    /** Where the recording is uploaded to, and where an uploaded one plays from. */
    private var uploadUrl: String? = null
    private var displayUrl: String? = null

    private val timerHandler = Handler(Looper.getMainLooper())

    private val timerRunnable = object : Runnable {
        override fun run() {
            if (recordedSeconds >= MAX_RECORDING_SECONDS) {
                stopRecording()
                return
            }
            recordingTime.value = getTimeString(recordedSeconds)
            recordingProgress.value = recordedSeconds
            recordedSeconds++
            timerHandler.postDelayed(this, 1000L)
        }
    }

    init {
        // A file left by an earlier screen is not reused.
        file?.takeIf { it.exists() }?.delete()
    }

    /** Takes the urls of the snippet; an earlier recording on the server is shown as recorded. */
    override fun setAudioData(data: LocationAudioData) {
        uploadUrl = data.uploadUrl
        displayUrl = data.displayUrl
        displayUrl?.let { recordedFileLD.value = it }
    }

    override fun clearError() {
        statusEvent.value = ""
    }

    override fun startRecording() {
        val target = file ?: run {
            statusEvent.value = ResourceHelper.getString(R.string.something_went_wrong_generic)
            return
        }
        if (isRecording) return
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(target.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            recorder.release()
            statusEvent.value = ResourceHelper.getString(R.string.something_went_wrong_generic)
            return
        }
        audioRecorder = recorder
        isRecording = true
        recordedSeconds = 0
        // 00:00 shows at once; later ticks follow every second.
        timerRunnable.run()
    }

    override fun stopRecording() {
        val recorder = audioRecorder ?: return
        if (!isRecording) return
        timerHandler.removeCallbacksAndMessages(null)
        isRecording = false
        audioRecorder = null
        try {
            recorder.stop()
            recorder.release()
        } catch (e: RuntimeException) {
            // Stopping right after starting records nothing.
            recorder.release()
            file?.delete()
            return
        }
        file?.let {
            recordedFileLD.value = it.absolutePath
            uploadAudio(it)
        }
    }

    override fun getRecordingTime(): LiveData<String> = recordingTime

    override fun getRecordedFileLD(): LiveData<String> = recordedFileLD

    override fun getRecordingProgress(): LiveData<Int> = recordingProgress

    private fun uploadAudio(file: File) {
        val body = file.asRequestBody(MEDIA_TYPE_AUDIO.toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(MULTIPART_AUDIO_KEY, file.name, body)
        api.uploadAudio(uploadUrl ?: UPLOAD_AUDIO_URL, part)
            .enqueue(object : ApiCallback<SaveAudioInstructionResponse.Container>() {
                override fun onResponseImpl(
                    call: Call<SaveAudioInstructionResponse.Container>,
                    response: Response<SaveAudioInstructionResponse.Container>?,
                ) {
                    val result = response?.body()?.response
                    if (result == null) {
                        onFailureImpl(call, Throwable())
                        return
                    }
                    uploadUrl = result.uploadUrl ?: uploadUrl
                    displayUrl = result.displayUrl
                }

                override fun onFailureImpl(call: Call<SaveAudioInstructionResponse.Container>, t: Throwable) {
                    statusEvent.value = ResourceHelper.getString(R.string.something_went_wrong_generic)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        timerHandler.removeCallbacksAndMessages(null)
        audioRecorder?.release()
        audioRecorder = null
    }

    /** 75 gives "01:15", 5 gives "00:05". */
    private fun getTimeString(seconds: Int): String =
        String.format("%02d:%02d", seconds / 60, seconds % 60)

    companion object {
        private const val MAX_RECORDING_SECONDS = 60
        private const val AUDIO_FILE_NAME = "address_audio.aac"
        private const val UPLOAD_AUDIO_URL = "upload_audio"
        private const val MULTIPART_AUDIO_KEY = "audio_file"
        private const val MEDIA_TYPE_AUDIO = "audio"
    }
}
