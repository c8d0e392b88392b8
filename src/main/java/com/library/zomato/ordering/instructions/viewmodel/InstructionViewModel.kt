/*
 * Backs an instructions form screen: performFormOperation asks the repository for a fetch, and
 * each fetch Resource comes back through the init source into handleFetchResponse, which drives
 * shimmer, overlay, header, bottom button, title and the curated list. On success, visible
 * snippets and the footer go through processSnippetData, which stores checkbox and text field
 * models in formFieldsMap and choose-one picks in mainInstruction and savePreference.
 * buildRequestParams turns that shared state and any uploaded audio URL into request params. An
 * API click action submits them through OrderActionHandler, and refreshInstructions emits them as
 * a postback payload. Recording calls pass straight to the repository.
 */
package com.library.zomato.ordering.instructions.viewmodel

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.instructions.data.InstructionRepo
import com.library.zomato.ordering.instructions.data.InstructionRequestDTO
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.instructions.viewmodel.curator.InstructionCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.InstructionResponse
import com.zomato.crystal.data.InstructionsFetchResponse
import com.zomato.crystal.data.UpdateSectionVisibilityAction
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseSnippetItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Constructor ids are passed unchanged to the fetch call; addressId and tabId are also added to
 * the postback params, and addressId is sent with audio click tracking.
 */
class InstructionViewModel(private val repository: InstructionRepo,

                           private val curator: InstructionCurator,

                           private val tabId: String? = null,

                           private val addressId: String? = null,

                           private val extraKeyOne: String? = null,

                           private val extraKeyTwo: String? = null) : ViewModel(), InstructionsViewModel {


    /**
     * Set from the fetch response's bottom button and from ButtonData click actions; the
     * ConsumableEvent wrapper lets each value be handled once.
     */
    val bottomButtonLiveData = MutableLiveData<ConsumableEvent<ButtonData>>()

    /**
     * Set once per successful fetch: true only when no stored text field is empty or longer than
     * its maxTextLength.
     */
    val formValidLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Carries header.title, which may be null even when a header is present.
     */
    val titleLiveData = MutableLiveData<ConsumableEvent<TextData?>>()

    /**
     * Holds the header image of the last successful fetch; it is also exposed as errorLiveData.
     */
    val headerImageLiveData = MutableLiveData<ImageData>()

    /**
     * Set only when the footer snippet is a ChooseOneSnippetType1Data; it is also exposed as
     * snackbarLiveData.
     */
    val chooseOneLiveData = MutableLiveData<ChooseOneSnippetType1Data>()

    /**
     * Set to true when an API action is sent, and to false when the submit stream reports success
     * or error.
     */
    val submitLoadingLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Set to true while a fetch is loading, and to false on success or error.
     */
    val shimmerLiveData = MutableLiveData<Boolean>()

    val overlayLiveData = MutableLiveData<NitroOverlayData>()

    /**
     * Receives the fetch error message when it is non-blank; otherwise the error overlay is posted
     * instead.
     */
    var errorMessageLiveData = MutableLiveData<String>()

    val showFailureToastLiveData = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Carries the payload built by refreshInstructions.
     */
    val postbackParamsLiveData = MutableLiveData<ConsumableEvent<String>>()

    /**
     * These three recording streams are read from the repository once, at construction, and
     * exposed unchanged through the getters below.
     */
    private val currentStateLiveData: LiveData<Int> = repository.currentState

    private val recordingTimeLiveData: LiveData<String> = repository.recordingTime

    private val recordedFileLiveData: LiveData<String> = repository.recordedFileLD

    /**
     * Id of the chosen item in the main_instruction group; it is sent as main_instruction and
     * stays null until such a selection is seen.
     */
    private var mainInstruction: String? = null

    /**
     * Id of the chosen item in the save_instruction_preference group; it stays null until chosen.
     */
    private var savePreference: String? = null

    /**
     * Keyed by form field id, so a later field with the same id replaces the earlier one;
     * insertion order sets the order of additional_instructions. It is cleared whenever a
     * main_instruction choice is selected.
     */
    private val formFieldsMap = LinkedHashMap<String, FormFieldData>()

    /**
     * Receives the curated list on each successful fetch.
     */
    private val formFieldsRVLiveData = MediatorLiveData<List<UniversalRvData>>()

    /**
     * Emits the submit response only when the status is success and the data is non-null.
     */
    val submitResponseLiveData = MediatorLiveData<ConsumableEvent<InstructionResponse>>()

    /**
     * Sources are attached here, so every fetch or submit Resource the repository posts later is
     * handled for as long as this view model lives.
     */
    init {
        formFieldsRVLiveData.addSource(repository.fetchInstructionsResponseLiveData) { resource ->
            handleFetchResponse(this, formFieldsRVLiveData, resource)
        }
        // LOADING and any other status are ignored here; the loading flag is raised only by
        // performClickAction.
        submitResponseLiveData.addSource(repository.submitInstructionResponseLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    submitLoadingLiveData.setValue(ConsumableEvent(false))
                    // A success without data still clears loading but emits no response.
                    resource.data?.let { submitResponseLiveData.setValue(ConsumableEvent(it)) }
                }
                Resource.Status.ERROR -> {
                    submitLoadingLiveData.setValue(ConsumableEvent(false))
                    showFailureToastLiveData.setValue(ConsumableEvent(true))
                }
                else -> {}
            }
        }
    }

    /**
     * The interface members below are backed by this class's own streams, paired by the code and
     * not by name: for example, cartRefreshLiveData delivers the submit loading flags and
     * addressLiveData the fetch error message.
     */
    override val actionLiveData: MediatorLiveData<List<UniversalRvData>>
        get() = this.formFieldsRVLiveData

    override val formFieldsLiveData: MutableLiveData<ConsumableEvent<String>>
        get() = this.postbackParamsLiveData

    override val cartRefreshLiveData: MutableLiveData<ConsumableEvent<Boolean>>
        get() = this.submitLoadingLiveData

    override val errorLiveData: MutableLiveData<ImageData>
        get() = this.headerImageLiveData

    override val popupLiveData: MutableLiveData<NitroOverlayData>
        get() = this.overlayLiveData

    override val navigationLiveData: MutableLiveData<ConsumableEvent<Boolean>>
        get() = this.formValidLiveData

    override val addressLiveData: MutableLiveData<String>
        get() = this.errorMessageLiveData

    override val snackbarLiveData: MutableLiveData<ChooseOneSnippetType1Data>
        get() = this.chooseOneLiveData

    override val instructionResponseLiveData: MediatorLiveData<ConsumableEvent<InstructionResponse>>
        get() = this.submitResponseLiveData

    override val dialogLiveData: MutableLiveData<ConsumableEvent<ButtonData>>
        get() = this.bottomButtonLiveData

    override fun getRecordingProgress(): LiveData<Int> = this.currentStateLiveData

    override fun getRecordedFileLD(): LiveData<String> = this.recordedFileLiveData

    override fun getRecordingTime(): LiveData<String> = this.recordingTimeLiveData

    override val showFailureToast: LiveData<ConsumableEvent<Boolean>>
        get() = this.showFailureToastLiveData

    override val showShimmerLiveData: LiveData<Boolean>
        get() = this.shimmerLiveData

    override val statusEvent: EventLiveData<String> = EventLiveData()

    /**
     * Handles three action kinds; a null item or any other action type does nothing.
     */
    override fun performClickAction(data: ActionItemData?) {
        if(data != null) {
            val actionData = data.actionData
            // Sets shouldHide in place on the matching items of the last fetched response, then
            // asks the repository to recurate; nothing is recurated when no response has been
            // loaded.
            if(actionData is UpdateSectionVisibilityAction) {
                val fetchResponse = repository.fetchInstructionsResponseLiveData.value?.data
                actionData.sectionVisibilityList?.forEach { update->
                    fetchResponse?.items?.forEach { item->
                        if(item?.snippetConfig?.identifier == update.identifier) {
                            item?.snippetConfig?.shouldHide = update?.shouldHide
                        }
                    }
                }
                if(fetchResponse != null) {
                    repository.recurateData()
                }
            } else if(actionData is ButtonData) {
                bottomButtonLiveData.setValue(ConsumableEvent(actionData))
            } else if(actionData is ApiActionData) {
                // Form state is built first, so keys in the action's own params override the same
                // keys from the form; for example, an action param main_instruction=x replaces the
                // selected id.
                val map = buildRequestParams()
                val type = StringMapTypeToken().type
                // Missing or empty params parse to null and add nothing.
                val params: Map<String, String>? = ZomatoCrystalUtils.getGson().fromJson(ListUtils.nonNull(actionData.params), type)
                map.putAll(params.orEmpty())
                // Loading is raised before the action is handed off and is lowered by the submit
                // source in init.
                submitLoadingLiveData.setValue(ConsumableEvent(true))
                // Only the URL is kept from the action; its params are replaced with the merged
                // params, which the api call sends as its form.
                val alteredData = ApiActionData(url = actionData.url, params = ZomatoCrystalUtils.getNetworkPayloadString(map)).apply {
                    completionListener = EditionKycSnippetClickListener(this@InstructionViewModel)
                }
                // The copy keeps the item's other fields and swaps in only the rebuilt action.
                val alteredItemData = data.copy(actionData = alteredData)
                // If OrderActionHandler.instance is null, no action is sent.
                OrderActionHandler.instance?.handleActionItem(ResourceHelper.getContext(), alteredItemData, null)
            }
        }
    }

    /**
     * Starts a fetch whose LOADING, SUCCESS and ERROR results return through the source added in
     * init; it is also the retry action of the error overlay.
     */
    override fun performFormOperation() {
        repository.fetchDeliveryInstructions(this.tabId, this.addressId, this.extraKeyOne, this.extraKeyTwo)
    }

    override fun startRecording() {
        repository.startRecording()
    }

    override fun stopRecording() {
        repository.stopRecording()
    }

    fun resetRecorder() {
        repository.resetRecorder()
    }

    /**
     * The postback payload is the form params plus address_id and tab_id, each added only when
     * that id is set; keys with null values, such as an unchosen main_instruction, stay in the
     * map.
     */
    override fun refreshInstructions() {
        val map = buildRequestParams()
        if (map.size == 0) {
            return
        }
        this.addressId?.let { addressId ->
            map.put("address_id", addressId)
        }
        this.tabId?.let { tabId ->
            map.put("tab_id", tabId)
        }
        postbackParamsLiveData.setValue(ConsumableEvent(ZomatoCrystalUtils.getNetworkPayloadString(map)))
    }

    override fun setAudioData(data: LocationAudioData) {
        // NO-OP
    }

    override fun clearError() {
        // NO-OP
    }

    /**
     * The user id is read from the shared preferences key uid, defaults to 0, and is sent as a
     * string.
     */
    override fun trackAudioViewClickEvent(page_type: String?) {
        InstructionsTracker.trackAudioViewClick(SharedPrefsHelper.getInt("uid", 0).toString(), this.addressId, page_type)
    }

    /**
     * Only CheckBoxModel and TextFieldData with a non-null id are kept, and other form field types
     * are ignored; a repeated id replaces the stored model.
     */
    override fun handleFormField(formField: FormFieldData) {
        formField.id?.let {
            when (formField) {
                is CheckBoxModel -> {
                    formFieldsMap.put(ListUtils.nonNull(it), formField)
                }
                is TextFieldData -> {
                    formFieldsMap.put(ListUtils.nonNull(it), formField)
                }
            }
        }
    }

    /**
     * Choosing a main instruction drops every collected form field, so fields stored before the
     * choice are not sent until handleFormField records them again; items of other groups are
     * ignored.
     */
    override fun selectChooseSnippet(data: ChooseSnippetItemData) {
        if(data?.groupIdentifer == "main_instruction") {
            formFieldsMap.clear()
            mainInstruction = data.id
        } else if(data?.groupIdentifer == "save_instruction_preference") {
            savePreference = data.id
        }
    }

    /**
     * additional_instructions holds the stored fields as a list of id/value DTOs, with text fields
     * giving their text and checkboxes true or false. audio_url is added only when the repository
     * has one, while main_instruction and save_instruction_preference are always present, possibly
     * null. For example, a checked checkbox c1 and main choice m give additional_instructions [c1,
     * true] and main_instruction m.
     */
    fun buildRequestParams(): HashMap<String, String?> {
        val params = hashMapOf<String, String?>()

        val listForFormField = mutableListOf<InstructionRequestDTO>()
        formFieldsMap.entries.forEach {
            when (val formFieldData = it.value) {
                is TextFieldData -> {
                    // The id was non-null when the field was stored in handleFormField.
                    listForFormField.add(InstructionRequestDTO(formFieldData.id!!, formFieldData.text?.text))
                }
                is CheckBoxModel -> {
                    listForFormField.add(InstructionRequestDTO(formFieldData.id!!, formFieldData.isChecked.toString()))
                }
            }
        }
        val audioPathUrl = repository.getAudioUploadUrl()
        if (audioPathUrl != null) {
            params.put("audio_url", audioPathUrl)
        }
        params.put("additional_instructions", ZomatoCrystalUtils.getNetworkPayloadString(listForFormField))
        params.put("main_instruction", mainInstruction)
        params.put("save_instruction_preference", savePreference)

        return params
    }

    /**
     * For a choose-one snippet only the last checked item is applied, so checked items a and b
     * select b; for a list snippet, each FormField item's data goes through handleFormField, and
     * other snippet types are ignored.
     */
    fun processSnippetData(snippet: SnippetResponseData) {
        val data = snippet?.snippetData
        if(data is ChooseOneSnippetType1Data) {
            data.items?.lastOrNull { it.isChecked == true }?.apply {
                selectChooseSnippet(this)
            }
        } else if(data is SnippetItemListResponse<*>) {
            data.itemList?.filterIsInstance<FormField>()?.forEach { field->
                (field.formFieldData as? FormFieldData)?.let {
                    handleFormField(it)
                }
            }
        }
    }

    class InstructionViewModelFactory(private val repository: InstructionRepo,
                                      private val curator: InstructionCurator,
                                      private val tabId: String? = null,
                                      private val addressId: String? = null,
                                      private val extraKeyOne: String? = null,
                                      private val extraKeyTwo: String? = null) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Accepts InstructionViewModel or any of its supertypes, such as ViewModel, and passes
         * every stored argument on; any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(InstructionViewModel::class.java)) {
                return InstructionViewModel(repository, curator, tabId, addressId, extraKeyOne, extraKeyTwo) as T
            }
            throw IllegalArgumentException("Unknown Class Name!")
        }
    }

    companion object {
        const val NO_FLAGS = 0
        /**
         * Maps one fetch Resource onto the view model's streams; a retry calls
         * performFormOperation, whose result comes back here through the init source.
         */
        fun handleFetchResponse(instructionViewModel: InstructionViewModel,
                                formFieldsRVLiveData: MediatorLiveData<List<UniversalRvData>>,
                                fetchResponseWrapper: Resource<InstructionsFetchResponse>) {

            when (fetchResponseWrapper.status) {
                Resource.Status.ERROR -> {
                    val retryOperation = { instructionViewModel.performFormOperation() }
                    val errorMessage = fetchResponseWrapper.message
                    instructionViewModel.shimmerLiveData.setValue(false)
                    // A non-blank message is shown through errorMessageLiveData, and no overlay is
                    // posted.
                    if(errorMessage != null && errorMessage.isNotBlank()) {
                        instructionViewModel.errorMessageLiveData.setValue(errorMessage)
                    } else {
                        // No usable message: show the full-size error overlay with a retry action
                        val overlayData = NitroOverlayData()
                        // Both branches retry the same way; only ncvType depends on connectivity.
                        if(NetworkUtils.isNetworkAvailable()) {
                            overlayData.ncvType = 1
                            overlayData.ncvRefreshClickListener = View.OnClickListener { retryOperation() }
                        } else {
                            overlayData.ncvType = 0
                            overlayData.ncvRefreshClickListener = View.OnClickListener {
                                retryOperation()
                            }
                        }
                        overlayData.sizeType = 1
                        overlayData.overlayType = 1
                        instructionViewModel.overlayLiveData.setValue(overlayData)
                    }
                }
                Resource.Status.SUCCESS -> {

                    val response = fetchResponseWrapper.data
                    // A SUCCESS with null data skips these UI updates and the null-safe steps
                    // below, but formValid is still emitted from whatever formFieldsMap already
                    // holds.
                    response?.apply {
                        postbackParams
                        val headerData = this.header
                        headerData?.image?.apply {
                            instructionViewModel.headerImageLiveData.setValue(this)
                        }
                        val buttonData = bottomButton
                        buttonData?.apply {
                            instructionViewModel.bottomButtonLiveData.setValue(ConsumableEvent(this))
                        }
                        header?.let {
                            instructionViewModel.titleLiveData.setValue(ConsumableEvent(it.title))
                        }
                        // This overlay replaces whatever overlay was posted before, such as an
                        // earlier error overlay.
                        val overlayData = NitroOverlayData()
                        overlayData.overlayType = 0
                        instructionViewModel.overlayLiveData.setValue(overlayData)
                        instructionViewModel.shimmerLiveData.setValue(false)
                        // The curator turns the whole response into the list the screen shows.
                        formFieldsRVLiveData.setValue(instructionViewModel.curator.curateData(this))
                    }

                    // Only snippets not explicitly hidden contribute form state
                    fetchResponseWrapper.data?.items
                            ?.filter {
                                (it?.snippetConfig?.shouldHide ?: false) == false
                            }?.forEach { snippet ->
                                instructionViewModel.processSnippetData(snippet)
                    }

                    // The footer is processed after the items, so a footer choose-one with a
                    // checked main_instruction item clears the fields collected from the items.
                    fetchResponseWrapper.data?.footerData?.apply {
                        instructionViewModel.processSnippetData(this)
                    }
                    fetchResponseWrapper.data?.footerData?.takeIf { data->
                        data.snippetData is ChooseOneSnippetType1Data
                    }?.apply {
                        instructionViewModel.chooseOneLiveData.setValue(snippetData as ChooseOneSnippetType1Data)
                    }
                    // Only text fields are checked, and a null maxTextLength means no limit; for
                    // example, text abc with maxTextLength 2 makes the form invalid, while an
                    // empty map is valid.
                    val isValid = instructionViewModel.formFieldsMap.values.filterIsInstance<TextFieldData>().firstOrNull { data->
                        val hint = data.text?.text
                        val length = data.maxTextLength
                        hint.isNullOrEmpty() || length != null && hint.length > length
                    } == null
                    instructionViewModel.formValidLiveData.setValue(ConsumableEvent(isValid))
                }
                // Clears any overlay and shows the shimmer until the fetch resolves.
                Resource.Status.LOADING -> {
                    val overlayData = NitroOverlayData()
                    overlayData.overlayType = 0
                    instructionViewModel.overlayLiveData.setValue(overlayData)
                    instructionViewModel.shimmerLiveData.setValue(true)
                }
            }
        }
    }
}
