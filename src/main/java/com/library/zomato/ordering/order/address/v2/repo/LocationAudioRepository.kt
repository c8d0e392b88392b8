/*
 * Keeps the address form's state, records an audio direction and saves the address. Field text and
 * tag choices collect in formInputData and the tag fields, and saveAddress turns them into string
 * params. startRecording and stopRecording drive a MediaRecorder writing to a temp file; stopping
 * reports the elapsed time and count and publishes the file path, while resetRecorder discards
 * everything. The save runs on a main-thread coroutine, and the saving flag blocks edits and
 * repeat saves until it ends.
 */
package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import android.location.Location
import android.media.MediaRecorder
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.zomato.commons.network.LoadState
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The address form's state: the typed fields and the chosen tag, the audio direction recorder
 * (a [MediaRecorder] writing to a cache file) and saving the address through [AddressLocationService].
 */
class LocationAudioRepository(
    private val starterConfig: LocationSearchActivityStarterConfig?,
    private val service: AddressLocationService = ZomatoCrystalUtils.createRetrofitService(AddressLocationService::class.java)
) : LocationAudioContract {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override val recordingStatus = MutableLiveData<String>()
    /**
     * Starts with the starter config's search hint when there is one; otherwise it stays unset.
     */
    override val hintText: MutableLiveData<String> = starterConfig?.searchHint?.let { MutableLiveData(it) } ?: MutableLiveData()
    override val errorText = MutableLiveData<String>()
    override val playbackState = MutableLiveData<Boolean>(false)
    override val itemsLiveData = MutableLiveData<List<UniversalRvData>>(emptyList())
    /**
     * Without a starter config the form is enabled.
     */
    override val isEnabled: Boolean = starterConfig?.isAddressFlow ?: true
    override val locationCount = MutableLiveData<Int>(0)
    override val buttonData = MutableLiveData<ButtonData>()
    override val searchConfig = MutableLiveData<LocationSearchActivityStarterConfig>()
    override val recordingItems = MutableLiveData<UniversalRvData>()
    override val permissionRequest = MutableLiveData<ActionItemData>()
    override val loadState = MutableLiveData<LoadState>(LoadState.LOADED)
    override val audioState = MutableLiveData<TextData>()
    override val loadingState = MutableLiveData<Boolean>(false)
    override val recordCount = MutableLiveData<Int>(0)
    override val recordingTime = MutableLiveData<String>()
    override val recordedFileLD = MutableLiveData<String>()
    /**
     * One focus LiveData per field, at the same index as its identifier in fieldOrder;
     * updateFieldFocus appends to both lists together.
     */
    override val focusStates: List<MutableLiveData<Boolean>?> = ArrayList()
    override val formInputData: HashMap<String, Any?> = HashMap()
    /**
     * Set by showIncompleteFormError and cleared by reset.
     */
    override var pendingAddressText: String? = null
        private set

    /**
     * Identifiers in the order they first got focus. This order gives each field's index in
     * focusStates and getFieldPosition, which returns -1 for an unknown field.
     */
    private val fieldOrder = ArrayList<String>()
    private var selectedTag: AddressTag? = null
    private var defaultTagValue: String? = null
    private var formValid = false
    /**
     * True from the start of saveAddress until its request ends; while set, it blocks editing and
     * further saves.
     */
    private var saving = false
    private var source: String? = null
    private var currentLocation: Location? = null
    private var savedAddress: AddressResultModel? = null
    private var recorder: MediaRecorder? = null
    private var recordingFile: File? = null
    /**
     * elapsedRealtime when recording started; stopRecording uses it to work out the duration.
     */
    private var recordingStart = 0L

    override fun onRecordingFinished() {
        recordingStatus.value = null
        // Publishes the path only when the temp file exists.
        recordingFile?.takeIf { it.exists() }?.let { recordedFileLD.value = it.absolutePath }
    }

    override fun updateFieldFocus(identifier: String, text: String, hasFocus: Boolean) {
        // A new identifier gets a new focus LiveData at the same index, keeping both lists
        // aligned; the text is stored on every call.
        if (identifier !in fieldOrder) {
            fieldOrder.add(identifier)
            (focusStates as ArrayList).add(MutableLiveData())
        }
        focusStates[fieldOrder.indexOf(identifier)]?.value = hasFocus
        formInputData[identifier] = text
    }

    override fun isFieldEditingBlocked(): Boolean = saving

    override fun onBlockedFieldFocused() {
        errorText.value = "Please wait while the address is saved"
    }

    override fun getFieldPosition(identifier: String): Int = fieldOrder.indexOf(identifier)

    override fun onFieldTextChanged(identifier: String, text: String) {
        formInputData[identifier] = text
        errorText.value = null
    }

    override fun onDefaultTagValueChanged(tag: AddressTag?, value: String) {
        // Kept for the save's alias param and, when a tag is given, also stored under that tag's
        // identifier.
        defaultTagValue = value
        tag?.let { formInputData[it.identifier] = value }
    }

    override fun onTagChanged(tag: AddressTag, isSelected: Boolean) {
        // Selecting replaces the tag. Deselecting clears it only when it is the chosen one, so
        // deselecting B while A is chosen keeps A.
        selectedTag = if (isSelected) tag else selectedTag?.takeIf { it.id != tag.id }
    }

    override fun setFormValid(isValid: Boolean) {
        formValid = isValid
    }

    override fun isFormEditable(): Boolean = isEnabled && !saving

    override fun showIncompleteFormError(isUserAction: Boolean) {
        if (isUserAction) errorText.value = "Please fill in the address details"
        // Remembers the first non-blank string value to put back into the field; HashMap has no
        // defined order, so which value comes first is not fixed.
        pendingAddressText = formInputData.values.filterIsInstance<String>().firstOrNull { it.isNotBlank() }
    }

    /**
     * Same shape as the confirm screen's config but always in the address flow; it is also posted
     * to searchConfig, which is all openMap does.
     */
    override fun createSearchConfig(): LocationSearchActivityStarterConfig? {
        val config = starterConfig ?: return null
        return LocationSearchActivityStarterConfig(
            repositoryType = config.searchType,
            shouldFinishActivity = false,
            locationSearchSource = config.source,
            serviceType = config.serviceType,
            isAddressFlow = true
        ).also { searchConfig.value = it }
    }

    @Suppress("DEPRECATION")
    override fun startRecording() {
        // Only one recording at a time; a call while recording does nothing.
        if (recorder != null) return
        try {
            val file = File.createTempFile("address_direction", ".m4a")
            recordingFile = file
            recorder = MediaRecorder().apply {
                // Assigned inside apply so the catch can release a recorder whose prepare or start
                // threw before apply returned.
                recorder = this
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            recordingStart = SystemClock.elapsedRealtime()
            recordingStatus.value = "Recording…"
            audioState.value = TextData("Recording…")
        } catch (e: Exception) {
            // Any setup failure releases the recorder, deletes the temp file and posts a request
            // for the RECORD_AUDIO permission.
            recorder?.release()
            recorder = null
            recordingFile?.delete()
            recordingFile = null
            permissionRequest.value = ActionItemData("request_permission", android.Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun stopRecording() {
        val active = recorder ?: return
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded. That
            // file is then discarded and the recorder cleared, without counting a recording.
            active.stop()
        } catch (e: RuntimeException) {
            recordingFile?.delete()
            recordingFile = null
            active.release()
            recorder = null
            recordingStatus.value = null
            audioState.value = null
            return
        }
        active.release()
        recorder = null
        // Whole seconds since the start, shown as m:ss: 75 000 ms gives 75 s, shown as "1:15".
        val seconds = (SystemClock.elapsedRealtime() - recordingStart) / 1000
        recordingTime.value = String.format("%d:%02d", seconds / 60, seconds % 60)
        recordCount.value = (recordCount.value ?: 0) + 1
        audioState.value = TextData("Recorded direction")
        onRecordingFinished()
    }

    override fun resetRecorder() {
        // Discards any recording in progress and the recorded file, then resets the time, count,
        // text and playback.
        recorder?.release()
        recorder = null
        recordingFile?.delete()
        recordingFile = null
        recordingTime.value = null
        recordedFileLD.value = null
        recordCount.value = 0
        audioState.value = null
        playbackState.value = false
    }

    override fun logButtonAction(action: String, isEvent: Boolean) {
        com.library.zomato.jumbo2.JumboTracker.trackEvent("AddressFormButton", action, if (isEvent) "event" else "tap", source, null)
    }

    override fun saveAddress(formData: Map<String, Any?>?, isButtonAction: Boolean) {
        // Ignored while a save is running.
        if (saving) return
        // Null form data falls back to formInputData, and null values are skipped. Coordinates,
        // tag id, alias and source are added afterwards, so they override fields with the same
        // keys.
        val data = formData ?: formInputData
        val params = HashMap<String, String>()
        data.forEach { (key, value) -> if (value != null) params[key] = value.toString() }
        currentLocation?.let {
            params["lat"] = it.latitude.toString()
            params["lon"] = it.longitude.toString()
        }
        selectedTag?.let { params["tag"] = it.id }
        defaultTagValue?.let { params["alias"] = it }
        source?.let { params["source"] = it }
        saving = true
        loadingState.value = true
        loadState.value = LoadState.LOADING
        scope.launch {
            try {
                val response = service.saveAddress(params)
                // Any status other than "failed" counts as saved; a missing address id becomes 0.
                if (response.status != "failed") {
                    val saved = UserAddress()
                    saved.id = response.addressId ?: 0
                    currentLocation?.let { saved.latitude = it.latitude; saved.longitude = it.longitude }
                    savedAddress = AddressResultModel(userAddress = saved)
                }
                loadState.value = if (response.status == "failed") LoadState.FAILED else LoadState.SUCCESS
                response.message?.let { if (response.status == "failed") errorText.value = it }
                // A returned action is posted only for saves started by a button action.
                response.action?.let { if (isButtonAction) permissionRequest.value = it }
            } catch (e: Exception) {
                // A thrown error gives ERROR, while a "failed" status gives FAILED; either way,
                // savedAddress keeps its previous value.
                loadState.value = LoadState.ERROR
            } finally {
                // Runs on success and on failure alike, so the form becomes editable and savable
                // again.
                saving = false
                loadingState.value = false
            }
        }
    }

    override fun getAddressResult(): AddressResultModel? = savedAddress

    override fun onSaveClicked() {
        // Saves only when the view last reported the form valid; otherwise it shows the error and
        // remembers field text.
        if (formValid) saveAddress(formInputData, false) else showIncompleteFormError(true)
    }

    override fun openMap() {
        createSearchConfig()
    }

    override fun setCurrentLocation(location: Location) {
        currentLocation = location
    }

    override fun setSource(source: String?) {
        this.source = source
    }

    override fun reset() {
        // Empties the recorder and the form; the source, current location and last saved address
        // are kept.
        resetRecorder()
        formInputData.clear()
        fieldOrder.clear()
        (focusStates as ArrayList).clear()
        selectedTag = null
        defaultTagValue = null
        formValid = false
        pendingAddressText = null
        errorText.value = null
        loadState.value = LoadState.LOADED
    }
}
