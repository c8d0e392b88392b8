package com.library.zomato.ordering.instructions.data

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionsFetchResponse
import com.zomato.crystal.data.InstructionResponse
import java.io.File

/**
 * Data side of the delivery instructions screen: fetching the instructions of an address,
 * uploading a recorded audio instruction, and the state of the audio recorder (0 idle, 1
 * recording, 2 recorded).
 */
interface InstructionRepo {
    fun fetchDeliveryInstructions(tabId: String?, addressId: String?, source: String?, deliveryInstruction: String?)

    fun postAudioInstruction(file: File)

    /** Posts the last fetched instructions again, so observers rebuild their rows. */
    fun recurateData()

    val fetchInstructionsResponseLiveData: MutableLiveData<Resource<InstructionsFetchResponse>>

    val submitInstructionResponseLiveData: MutableLiveData<Resource<InstructionResponse>>

    fun startRecording()

    fun stopRecording()

    /** Elapsed recording time, as shown to the user. */
    val recordingTime: MutableLiveData<String>

    val currentState: MutableLiveData<Int>

    /** Fires with the recorded file's path once a recording is finished. */
    val recordedFileLD: EventLiveData<String>

    fun getFilePath(): String

    fun getAudioUploadUrl(): String?

    fun setAudioFile(path: String)

    fun resetRecorder()
}
