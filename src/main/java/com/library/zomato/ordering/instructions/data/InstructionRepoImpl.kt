/*
 * Records an audio delivery instruction of up to 60 seconds, uploads it, and loads
 * delivery-instruction suggestions, publishing each outcome through LiveData for the screen to
 * observe. startRecording builds a fresh MediaRecorder and starts a one-second timer that updates
 * recordingTime and calls stopRecording when the count reaches 60. stopRecording sets currentState
 * to 2, publishes the local file path and uploads the file. The upload URL and display URL come
 * from either the parsed fetch response or the upload response, whichever arrived last. Every
 * LiveData is written with value, so these methods must run on the main thread.
 */
package com.library.zomato.ordering.instructions.data

import android.media.MediaRecorder
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.InstructionsFetchResponse
import com.zomato.crystal.repository.AudioRecordingApi
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response
import java.io.File

class InstructionRepoImpl(val basePath: String) : InstructionRepo {
    private val api = RetrofitHelper.create<AudioRecordingApi>(AudioRecordingApi::class.java, "Zomato")
    /**
     * Every recording writes to this one path under basePath, so a new recording replaces the
     * previous clip.
     */
    private val file: File = File(basePath + "/address_audio.aac")
    override val fetchInstructionsResponseLiveData = MutableLiveData<Resource<InstructionsFetchResponse>>()
    override val submitInstructionResponseLiveData = MutableLiveData<Resource<com.zomato.crystal.data.InstructionResponse>>()
    private lateinit var audioRecorder: MediaRecorder
    private var audioFilePath: String? = null
    /**
     * Seconds counted for the current recording; initMediaRecorder sets it back to 0 before each
     * start.
     */
    private var recordedTimeInSeconds: Long = 0
    override val recordingTime = MutableLiveData<String>()
    // 0: idle, 1: recording, 2: recorded
    override val currentState = MutableLiveData<Int>()
    override val recordedFileLD = EventLiveData<String>()
    /**
     * The upload URL and display URL are filled from fetched instructions or from an upload
     * response, and resetRecorder clears them.
     */
    private var uploadUrl: String? = null
    private var displayUrl: String? = null
    /**
     * Created lazily on the first timer tick, so it uses the Looper of the thread that first
     * starts recording.
     */
    private val timerHandler: Handler by lazy { Handler() }

    init {
        // Removes a clip left on disk so that a new repo starts idle, with state 0.
        if (file.exists()) file.delete()
        currentState.value = 0
    }

    /**
     * startRecording calls the first run directly, so "00:00" shows at once, and each later tick
     * is posted one second after the previous one. The display therefore runs from 00:00 to 00:59,
     * and at the tick where the count reaches 60 it stops the recording instead.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            // Recording stops automatically after 60 seconds
            if (recordedTimeInSeconds == 60L) {
                stopRecording()
            }
            else {
                recordingTime.value = getTimeString(recordedTimeInSeconds)
                recordedTimeInSeconds++
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Formats seconds as mm:ss, padding values below 10 with a zero: 75 gives 1 minute and 15
     * seconds, "01:15", and 5 gives "00:05".
     */
    private fun getTimeString(currentTime: Long): String {
        val minutes = currentTime / TIME_CONVERSION_FACTOR
        val seconds = currentTime % TIME_CONVERSION_FACTOR

        val minString = if (minutes < DISPLAY_THRESHOLD){
            "0$minutes"
        } else{
            minutes.toString()
        }

        val secString = if (seconds < DISPLAY_THRESHOLD){
            "0$seconds"
        } else{
            seconds.toString()
        }

        return minString + ":" + secString
    }

    override fun fetchDeliveryInstructions(tabId: String?, addressId: String?, source: String?, deliveryInstruction: String?) {
        // Observers see loading first, and then success or error once the callback arrives.
        fetchInstructionsResponseLiveData.value = Resource.loading()
        // A missing value goes as an empty field.
        api.fetchInstructions(tabId.orEmpty(), addressId.orEmpty(), source.orEmpty(), deliveryInstruction.orEmpty(), NetworkUtils.getDefaultParams())
            .enqueue(object: ApiCallback<InstructionsFetchResponse.Container>() {
                override fun onFailureImpl(call: Call<InstructionsFetchResponse.Container>, error: Throwable) {
                    fetchInstructionsResponseLiveData.value = Resource.error()
                }

                override fun onResponseImpl(call: Call<InstructionsFetchResponse.Container>, response: Response<InstructionsFetchResponse.Container>?) {
                    // A null response, body or inner response becomes an error. parseResponse runs
                    // before success is posted, so observers get items that already carry their
                    // group identifiers.
                    response?.body()?.response?.apply {
                        parseResponse(this)
                        fetchInstructionsResponseLiveData.value = Resource.success(this)
                    } ?: run { fetchInstructionsResponseLiveData.value = Resource.error() }
                }
            })
    }

    private fun parseResponse(response: InstructionsFetchResponse){
        // Hidden snippets are skipped. Each choice item is tagged with its own snippet's
        // identifier.
        response.items?.filter { item -> item.snippetConfig?.shouldHide != true }?.forEach {  concreteSnippet ->
            when (val snippetData = concreteSnippet.snippetData) {
                is ChooseOneSnippetType1Data -> snippetData.items?.forEach { it.groupIdentifer = concreteSnippet.snippetConfig?.identifier }
                is LocationAudioData -> {
                    // When several audio snippets are present, the last one sets the URLs and
                    // state. A non-null displayUrl means a clip already exists, so the state goes
                    // straight to 2 and that URL is published in place of a local path.
                    uploadUrl = snippetData.uploadUrl
                    displayUrl = snippetData.displayUrl
                    if (displayUrl != null) {
                        currentState.value = 2
                        recordedFileLD.value = displayUrl
                    }
                    else currentState.value = 0
                }
            }
        }
        // Footer choice items get the footer's identifier, the same way as the list items.
        if(response.footerData?.snippetData is ChooseOneSnippetType1Data){
            (response.footerData?.snippetData as? ChooseOneSnippetType1Data)?.items?.forEach { it.groupIdentifer = response.footerData?.snippetConfig?.identifier }
        }
    }

    override fun postAudioInstruction(file: File) {
        // The multipart part is named by MULTIPART_AUDIO_KEY, carries the file's name and uses the
        // "audio" media type.
        val body: RequestBody = file.asRequestBody(MEDIATYPE_AUDIO.toMediaTypeOrNull())
        val multiPartBody = MultipartBody.Part.createFormData(MULTIPART_AUDIO_KEY, file.name, body)

        api.uploadAudio(UPLOAD_AUDIO_URL, multiPartBody)
            .enqueue(object : ApiCallback<SaveAudioInstructionResponse.Container>(){
                override fun onFailureImpl(call: Call<SaveAudioInstructionResponse.Container>, error: Throwable) {
                    submitInstructionResponseLiveData.value = Resource.error()
                }

                override fun onResponseImpl(call: Call<SaveAudioInstructionResponse.Container>, response: Response<SaveAudioInstructionResponse.Container>?) {
                    // Inside apply, uploadUrl and displayUrl resolve against the response first. A
                    // null body goes through onFailureImpl with the generic message, so it posts
                    // the same error as a network failure. A successful upload posts nothing to
                    // submitInstructionResponseLiveData.
                    response?.body()?.response?.apply {
                        this@InstructionRepoImpl.uploadUrl = uploadUrl
                        this@InstructionRepoImpl.displayUrl = displayUrl
                    } ?: onFailureImpl(call, Throwable(ResourceHelper.getString(R.string.something_went_wrong_generic)))
                }
            })
    }

    /**
     * A new recorder is built each time because stopRecording releases the old one. The source,
     * format, encoder and output are set in the order MediaRecorder requires.
     */
    private fun initMediaRecorder() {
        audioRecorder = MediaRecorder()
        audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        audioRecorder.setOutputFile(file.absolutePath)

        recordedTimeInSeconds = 0
    }

    // Repo functions implementation

    override fun recurateData() { fetchInstructionsResponseLiveData.value?.data?.let { fetchInstructionsResponseLiveData.value = Resource.success(it) } }



    override fun startRecording() {
        // If any step fails, a recorder that was already built is released and the method returns
        // with the state unchanged and no timer running.
        try {
            initMediaRecorder()
            audioRecorder.prepare()
            audioRecorder.start()
        } catch (startException: Exception) {
            if (::audioRecorder.isInitialized) audioRecorder.release()
            return
        }
        currentState.value = 1
        timerRunnable.run()
    }

    override fun stopRecording() {
        if (::audioRecorder.isInitialized) {
            // The state-2 guard stops a user stop after the automatic 60-second stop from calling
            // stop twice. Removing callbacks cancels the pending timer tick.
            if(currentState.value != 2) {
                timerHandler.removeCallbacksAndMessages(null)
                try {
                    audioRecorder.stop()
                    audioRecorder.release()
                    currentState.value = 2
                    recordedFileLD.value = getFilePath()
                    postAudioInstruction(file)
                } catch (stopException: RuntimeException) {
                    // stop throws when no valid audio was captured. In that case the recorder is
                    // released, the state returns to idle and nothing is uploaded.
                    audioRecorder.release()
                    currentState.value = 0
                }
            }
        }
    }




    override fun getFilePath(): String = file.absolutePath

    override fun getAudioUploadUrl(): String? = uploadUrl

    /**
     * The path is only stored here. Recording and upload use the fixed file.
     */
    override fun setAudioFile(path: String) { audioFilePath = path }

    /**
     * The recorded file on disk is left in place. The next recording overwrites it.
     */
    override fun resetRecorder() {
        uploadUrl = null
        displayUrl = null
        currentState.value = 0
    }

    companion object {
        /**
         * Values below 10 get a leading zero, and there are 60 seconds in a minute.
         */
        private const val DISPLAY_THRESHOLD = 10
        private const val TIME_CONVERSION_FACTOR = 60
        const val UPLOAD_AUDIO_URL = "upload_audio"
        const val MULTIPART_AUDIO_KEY = "audio_file"
        const val MEDIATYPE_AUDIO = "audio"

    }
}
