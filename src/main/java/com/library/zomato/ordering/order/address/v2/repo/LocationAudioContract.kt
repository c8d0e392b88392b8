package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.AddressResultModel
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the address form's view model reads from and sends to its repository: the form rows and
 * their fields (focus, text, tags, validity), the audio direction recorder (status, time, the
 * recorded file) and saving the address.
 */
interface LocationAudioContract {

    /** The recorder's status line, e.g. "Recording…". */
    val recordingStatus: LiveData<String>

    val hintText: LiveData<String>

    val errorText: LiveData<String>

    /** True while a recorded direction is being played back. */
    val playbackState: LiveData<Boolean>

    val itemsLiveData: LiveData<List<UniversalRvData>>

    /** Whether the form can be used at all. */
    val isEnabled: Boolean

    /** How many saved locations the user has. */
    val locationCount: LiveData<Int>

    val buttonData: LiveData<ButtonData>

    val searchConfig: LiveData<LocationSearchActivityStarterConfig>

    /** The recorded-direction row, once there is one. */
    val recordingItems: LiveData<UniversalRvData>

    /** An action that needs a permission first (for example the microphone for recording). */
    val permissionRequest: LiveData<ActionItemData>

    val loadState: LiveData<LoadState>

    /** The text of the audio row for the recorder's current state. */
    val audioState: LiveData<TextData>

    /** True while the address is being saved. */
    val loadingState: LiveData<Boolean>

    /** How many directions were recorded. */
    val recordCount: LiveData<Int>

    /** Elapsed recording time, as shown to the user. */
    val recordingTime: LiveData<String>

    /** The recorded file's path once a recording is finished. */
    val recordedFileLD: LiveData<String>

    /** The focus state of each form field, in form order. */
    val focusStates: List<MutableLiveData<Boolean>?>

    /** The values typed into the form, by field identifier. */
    val formInputData: HashMap<String, Any?>

    /** The address text to put back into the field when the form is incomplete. */
    val pendingAddressText: String?

    fun onRecordingFinished()

    fun updateFieldFocus(identifier: String, text: String, hasFocus: Boolean)

    /** True while fields may not be edited (for example during a save). */
    fun isFieldEditingBlocked(): Boolean

    fun onBlockedFieldFocused()

    /** The list position of the field [identifier]. */
    fun getFieldPosition(identifier: String): Int

    fun onFieldTextChanged(identifier: String, text: String)

    fun onDefaultTagValueChanged(tag: AddressTag?, value: String)

    fun onTagChanged(tag: AddressTag, isSelected: Boolean)

    fun setFormValid(isValid: Boolean)

    fun isFormEditable(): Boolean

    fun showIncompleteFormError(isUserAction: Boolean)

    /** The search page config that changes the address's location. */
    fun createSearchConfig(): LocationSearchActivityStarterConfig?

    fun startRecording()

    fun stopRecording()

    fun resetRecorder()

    /** Tracks a tap ([action]) on the form's button; [isEvent] when it came from an event. */
    fun logButtonAction(action: String, isEvent: Boolean)

    /**
     * Saves the address with [formData] (null: the data already held); [isButtonAction] when the
     * save comes from a "SAVE_ADDRESS" button action rather than the form's save tap.
     */
    fun saveAddress(formData: Map<String, Any?>?, isButtonAction: Boolean)

    /** The address the last save stored, or null before a save succeeded. */
    fun getAddressResult(): AddressResultModel?

    fun onSaveClicked()

    fun openMap()

    fun setCurrentLocation(location: Location)

    fun setSource(source: String?)

    fun reset()
}
