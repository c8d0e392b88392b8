/*
 * Drives the save-address form by passing view callbacks to a LocationAudioContract repo and
 * handing the repo's LiveData back to the view. Most state lives in the repo. This class adds
 * one-shot events (search, edit location, form disabled), the loader state merged into
 * progressLive, the focused field index and a recording progress flag. Saving goes through
 * onSaveClicked: it checks validityLiveData, then opens the map, saves the form input or falls
 * back to handleIncompleteForm. The loader mapping is observed forever from construction and is
 * released in onCleared.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.SessionIdStore
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.library.zomato.ordering.order.address.v2.models.LocationSearchViewData
import com.library.zomato.ordering.order.address.v2.repo.LocationAudioContract
import com.library.zomato.ordering.utils.LocationAnalytics
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import payments.zomato.upibind.sushi.data.transformLiveData

class AddressViewModelImpl(
    val repo: LocationAudioContract,
) : ViewModel(),
    SaveAddressViewModel {

    /**
     * Start time of the save-button glow, set through setRecordingTime; 0 means none, and
     * onSaveClicked resets it to 0 after tracking the first glow tap, so later taps are not
     * tracked again.
     */
    private var glowStartTime: Long = 0L

    /** Tracks the page's actions (taps and impressions) under the location session. */
    class TrackingHelper {
        /**
         * Picks the event name from isImpression; for example ("save", true) sends
         * "AddressPageActionImpression" with var1 the session id and var2 "save".
         */
        fun trackAction(action: String, isImpression: Boolean) {
            val builder = LocationAnalytics.createEventBuilder()
            builder.eventName = if (isImpression) "AddressPageActionImpression" else "AddressPageActionTapped"
            builder.var1 = SessionIdStore.getSessionId()
            builder.var2 = action
            JumboTracker.trackEvent(builder.build())
        }
    }

    val trackingHelper = TrackingHelper()

    override var animator: ObjectAnimator? = null

    /**
     * Backing event for both addressResult and addressResultEvent, so observers of either name see
     * the same values.
     */
    private val _saveClicked = EventLiveData<AddressResultModel>()

    override val addressResult: EventLiveData<AddressResultModel>
        get() = _saveClicked

    /** The same event, as the save-state observer sets it. */
    val addressResultEvent: EventLiveData<AddressResultModel>
        get() = _saveClicked

    /**
     * This and the following repo-backed properties are read once at construction, so the view
     * observes the repo's own LiveData instances.
     */
    override val label: LiveData<String> = repo.recordingStatus

    override val secondaryLabel: LiveData<String> = repo.hintText

    override val locationSearchEvent =
        EventLiveData<LocationSearchActivityStarterConfig>()

    override val headerText: LiveData<String> =
        repo.errorText

    override val validityLiveData: LiveData<Boolean> = repo.playbackState

    override val editLocationEvent = EventLiveData<Void>()

    override val rvItems: LiveData<List<UniversalRvData>> = repo.itemsLiveData

    /**
     * A plain Boolean copied at construction; later changes in the repo are not reflected here.
     */
    override val isEnabled: Boolean = repo.isEnabled

    init {
        SeparatorItemData().setSidePadding(0)
    }

    override val locationCountLiveData: LiveData<Int> = repo.locationCount

    override val _buttonData: LiveData<ButtonData> = repo.buttonData

    override val locationSearchConfig: LiveData<LocationSearchActivityStarterConfig> = repo.searchConfig

    override val rvDataLiveData: LiveData<UniversalRvData> = repo.recordingItems

    override val formDisabledEvent = EventLiveData<Unit>()

    private val _clickActionLive = MutableLiveData<ActionItemData>()

    /**
     * Receives the repo's pendingAddressText when save is tapped on an invalid form.
     */
    override val _textLive =
        MutableLiveData<String>()

    override val actionEvent: MediatorLiveData<ConsumableEvent<ActionItemData>> =
        MediatorLiveData<ConsumableEvent<ActionItemData>>().also { mediator ->
            mediator.addSource(repo.permissionRequest) {
                // Each value from repo.permissionRequest is wrapped in a new ConsumableEvent
                // before it reaches the view.
                mediator.value = ConsumableEvent(it)
            }
        }

    init {
        transformLiveData(repo.loadState) { it == LoadState.LOADED }
    }

    /**
     * The inner mapping turns LOADING into true and LOADED or FAILED into false, and any other
     * state into null; the outer step writes only non-null results into progressLive. The lambda
     * reads progressLive, which is declared further down, and observation starts only in the init
     * block after that declaration.
     */
    private val loaderSource = transformLiveData(
        transformLiveData(repo.loadState) { loadState ->
            when (loadState) {
                LoadState.LOADING -> true
                LoadState.LOADED, LoadState.FAILED -> false
                else -> null
            }
        },
    ) { isLoading ->
        if (isLoading != null) {
            progressLive.value = isLoading
        }
    }

    /**
     * Null when the audio state itself is null.
     */
    override val labelLive = transformLiveData(repo.audioState) { it?.text }

    /**
     * Starts as an empty string rather than null.
     */
    override val searchText = MutableLiveData<String>("")

    private val _indexLive = MutableLiveData<Int>()

    // Only keeps the loader mapping active; the mapping itself updates the progress state
    private val loaderObserver = Observer<Unit> { }

    /**
     * Several sources write here (repo.loadingState, the local focus state and the loader
     * mapping), so it shows whichever wrote last.
     */
    override val progressLive = MediatorLiveData<Boolean>()

    override val hintText =
        MutableLiveData<String>()

    init {
        val focusState = MutableLiveData<Boolean>()

        repo.onRecordingFinished()

        // Forwards the repo's loading flag unchanged, alongside the loader mapping's values.
        progressLive.addSource(repo.loadingState) {
            progressLive.value = it
        }

        progressLive.addSource(focusState) {
            progressLive.value = it
        }

        // Registered after progressLive exists; onCleared removes this observer again.
        loaderSource.observeForever(loaderObserver)

        // Default placeholder, which is also exposed as addressPlaceholder.
        hintText.value = ResourceHelper.getString(R.string.enter_complete_address)
    }

    override val badgeCount: LiveData<Int> = repo.recordCount

    override fun getRecordingTime(): LiveData<String> = repo.recordingTime

    override fun getRecordedFileLD(): LiveData<String> = repo.recordedFileLD

    override fun onFieldEditEnded(identifier: String, text: String) {
        repo.updateFieldFocus(identifier, text, false)
    }

    override val indexLiveData: LiveData<Int>
        get() = _indexLive

    /**
     * When editing is blocked, the repo is told about the blocked focus, and neither the index nor
     * the field focus changes. Otherwise the field's position is published first, then focus is
     * marked true.
     */
    override fun onFieldEditStarted(identifier: String, text: String) {
        if (repo.isFieldEditingBlocked()) {
            repo.onBlockedFieldFocused()
            return
        }
        _indexLive.value = repo.getFieldPosition(identifier)
        repo.updateFieldFocus(identifier, text, true)
    }

    override fun startAudioRecording() {
        repo.startRecording()
    }

    override fun onFieldTextChanged(identifier: String, text: String, oldText: String) {
        repo.onFieldTextChanged(identifier, text)
    }

    /**
     * The identifier is not used; every disabled-field tap counts as a user action.
     */
    override fun onDisabledFieldClicked(identifier: String?) {
        handleIncompleteForm(true)
    }

    /**
     * Ends the glow and cancels the animator, then always returns false, so back is never reported
     * as handled here.
     */
    override fun handleBack(): Boolean {
        AnimationHelper.onGlowScreenExit("add_address")
        animator?.cancel()
        return false
    }

    override fun setRecordingTime(data: Long) {
        glowStartTime = data
    }

    override fun onSearchBarClicked() {
        locationSearchEvent.value = repo.createSearchConfig()
    }

    override fun sendScreenImpression() {
        val builder = LocationAnalytics.createEventBuilder()
        builder.eventName = "LocationAddressScreenImpression"
        builder.var1 = SessionIdStore.getSessionId()
        JumboTracker.trackEvent(builder.build())
    }

    override fun resetAudioRecording() {
        repo.resetRecorder()
    }

    override fun getResolveClickAction(): LiveData<ActionItemData> {
        return _clickActionLive
    }

    /**
     * The button data is not used; this opens location search just like a search-bar tap.
     */
    override fun onChangeButtonClicked(buttonData: ButtonData) {
        locationSearchEvent.value = repo.createSearchConfig()
    }

    /**
     * Removing loaderObserver is needed because it was added with observeForever and would
     * otherwise stay registered on loaderSource.
     */
    override fun onCleared() {
        super.onCleared()
        repo.reset()
        loaderSource.removeObserver(loaderObserver)
    }

    override fun onDefaultTagValueChanged(tag: AddressTag?, value: String) {
        repo.onDefaultTagValueChanged(tag, value)
    }

    override fun onEndAddingTag(tag: AddressTag, value: String) {
        repo.updateFieldFocus(tag.identifier, value, false)
    }

    /**
     * Only the first entry of repo.focusStates is updated; the safe call skips the update when no
     * entry is returned.
     */
    override fun onFormFieldType2FocusClear(isFocusClear: Boolean) {
        val focusState = ListUtils.getItemAtIndex(0, repo.focusStates)
        focusState?.setValue(isFocusClear)
    }

    /**
     * Input values are merged into repo.formInputData, and validity becomes false when either type
     * or isValid is null. A null data leaves the last click action in place.
     */
    override fun onFormFieldType2SnippetInteracted(type: FormFieldDataType2?, data: ActionItemData?) {
        type?.inputData?.let {
            repo.formInputData.putAll(it)
        }
        repo.setFormValid(type?.isValid ?: false)
        if (data != null) {
            _clickActionLive.value = data
        }
    }

    override fun onStartedAddingTag(tag: AddressTag, value: String) {
        repo.updateFieldFocus(tag.identifier, value, true)
    }

    override fun onTagChanged(tag: AddressTag, isSelected: Boolean) {
        repo.onTagChanged(tag, isSelected)
    }

    override fun onTagClickedWhileDisabled() {
        handleIncompleteForm(false)
    }

    /**
     * The tapped snippet's text is tracked before search opens; a null text sends a null var2.
     */
    override fun onSearchSnippetTapped(data: LocationSearchViewData) {
        val trackedText = data.text?.text?.let { ListUtils.toTrackingString(it) }
        val builder = LocationAnalytics.createEventBuilder()
        builder.eventName = "LocationSearchSnippetTapped"
        builder.var1 = SessionIdStore.getSessionId()
        builder.var2 = trackedText
        JumboTracker.trackEvent(builder.build())
        locationSearchEvent.value = repo.createSearchConfig()
    }

    override fun stopAudioRecording() {
        repo.stopRecording()
    }

    /**
     * For example, "EDIT_LOCATION" fires editLocationEvent with a null payload, and "SAVE_ADDRESS"
     * calls saveAddress(null, true); both then log a click. Any other string, including null,
     * returns false and does nothing.
     */
    override fun handleButtonAction(data: String?, isEvent: Boolean): Boolean {
        var handled = true
        if (data == "EDIT_LOCATION") {
            editLocationEvent.setValue(null)
            repo.logButtonAction("click", isEvent)
        } else if (data == "SAVE_ADDRESS") {
            repo.saveAddress(null, true)
            repo.logButtonAction("click", isEvent)
        } else {
            handled = false
        }
        return handled
    }

    /**
     * Order matters here: the repo is told about the tap, a running glow is tracked once, the glow
     * is stopped, and only then is the form checked. A null validity value counts as invalid.
     */
    override fun onSaveClicked() {
        repo.onSaveClicked()
        if (AnimationHelper.isGlowRunning(glowStartTime) && glowStartTime != 0L) {
            glowStartTime = 0L
            AnimationHelper.trackGlowInteraction(
                "GlowTap",
                "add_address",
                null,
                AnimationHelper.glowCount.toString(),
                AnimationHelper.glowDuration.toString(),
            )
        }
        AnimationHelper.stopGlowAnimation(animator, "add_address")
        if (validityLiveData.value == true) {
            val actionType = _buttonData.value?.clickAction?.actionType
            // With a valid form, a "navigate_to_map" button action opens the map; any other action
            // saves the collected formInputData.
            if (actionType == "navigate_to_map") {
                repo.openMap()
            } else {
                repo.saveAddress(repo.formInputData, false)
            }
        } else {
            repo.pendingAddressText?.let {
                _textLive.value = it
            }
            handleIncompleteForm(true)
        }
    }

    override fun setCurrentLocation(location: Location) {
        repo.setCurrentLocation(location)
    }

    /**
     * Editable forms show the incomplete-form error, flagged with isUserAction. Non-editable forms
     * fire formDisabledEvent instead. Save and disabled-field taps pass true; a disabled tag tap
     * passes false.
     */
    fun handleIncompleteForm(isUserAction: Boolean) {
        if (repo.isFormEditable()) {
            repo.showIncompleteFormError(isUserAction)
        } else {
            formDisabledEvent.setValue(null)
        }
    }

    override val pendingAddressText: String?
        get() = repo.pendingAddressText

    override fun setSource(source: String?) {
        repo.setSource(source)
    }

    /**
     * Always null, and audio snippet taps are ignored.
     */
    override val audioEvent: EventLiveData<String>?
        get() = null

    override fun onAudioSnippetClicked(data: LocationAudioData?) {}

    // The screen header and search field values of AddressNavigationSource: this form's header is
    // its headerText and its placeholder the hint; changing the location opens the search page.
    override val headerTitle: LiveData<String>
        get() = headerText

    override val tagDisplayText = MediatorLiveData<String>()

    override val addressPlaceholder: LiveData<String>
        get() = hintText

    override val dismissEvent = EventLiveData<Unit>()

    override fun changeAppLocation() {
        locationSearchEvent.value = repo.createSearchConfig()
    }

    // The recorder side of CrystalStatusListener; progress is 1 while recording, 0 otherwise.
    override val statusEvent = EventLiveData<String>()

    private val recordingProgress = MutableLiveData(0)

    override fun setAudioData(data: LocationAudioData) {
        // NO-OP: the audio row comes from the repo
    }

    override fun clearError() {
        // NO-OP
    }

    /**
     * The progress value is set only after the repo call has been made.
     */
    override fun startRecording() {
        startAudioRecording()
        recordingProgress.value = 1
    }

    override fun stopRecording() {
        stopAudioRecording()
        recordingProgress.value = 0
    }

    override fun getRecordingProgress(): LiveData<Int> = recordingProgress

    /**
     * Builds an AddressViewModelImpl whatever modelClass is given; the cast is unchecked, so this
     * factory should only be asked for this type.
     */
    class Factory(
        val addressRepo: LocationAudioContract,
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddressViewModelImpl(addressRepo) as T
        }
    }
}
