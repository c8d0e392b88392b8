/*
 * Backs a screen for choosing, adding and deleting the contact an order is placed for, turning
 * repository results into LiveData for the view. Requests go out through the repository api with
 * callbacks or through ActionExecutor. The repository then sets its result holders, which
 * MediatorLiveData fields forward to onContactListResult and onAddContactResult in the companion
 * object. Those handlers build the flat row list, pick the selected contact, toggle shimmer,
 * overlay and error state, and drive the bottom button. Selection is shared through
 * selectedContact and selectedContactId, and the id is published to the title holder at once when
 * the loaded list has no bottom button.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.gson.Gson
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.library.zomato.ordering.orderForSomeOne.repository.AddContactCallback
import com.library.zomato.ordering.orderForSomeOne.repository.AddContactTypeToken
import com.library.zomato.ordering.orderForSomeOne.repository.ContactIdsTypeToken
import com.library.zomato.ordering.orderForSomeOne.repository.DeleteContactCallback
import com.library.zomato.ordering.orderForSomeOne.repository.FetchContactsActionCallback
import com.library.zomato.ordering.orderForSomeOne.repository.FetchContactsCallback
import com.library.zomato.ordering.orderForSomeOne.repository.OrderForSomeOneRepository
import com.library.zomato.ordering.orderForSomeOne.repository.SubmitActionCallback
import com.library.zomato.ordering.orderForSomeOne.viewmodel.curator.ContactSectionCurator
import com.library.zomato.ordering.utils.ActionExecutor
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalUtils
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Constructor values are read later: initialContactId seeds selectedContactId, source goes to
 * fetchContacts, tabId into handleApiAction's post params, and postbackParams and initialAction
 * into fetchContactList; the factory below passes them through unchanged.
 */
class OrderForSomeOneViewModelImpl(
    val initialContactId: String?,
    val source: String,
    val tabId: String?,
    val listType: Int,
    extra: String?,
    val postbackParams: String?,
    val initialAction: ApiCallActionData?
) : ViewModel(), OrderForSomeOneViewModel {

    /**
     * True from the LOADING state of the contact list until hideLoading or showErrorState sets it
     * back to false.
     */
    override val showShimmerLiveData = MutableLiveData<Boolean>()
    /**
     * The contact whose isSelected flag is set; selectContact, onAddContactResult, clearState and
     * the list-success scan replace it, and updateBottomButtonEnabled enables the button only
     * while it is non-null.
     */
    var selectedContact: ContactSectionItem? = null
    private var selectedContactLiveData: MutableLiveData<UniversalRvData> = MutableLiveData()
    private var selectionChangedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    override val overlayLiveData: MutableLiveData<NitroOverlayData> = MutableLiveData()
    private var contactIdLiveData: MutableLiveData<String> = MutableLiveData()
    override val headerLiveData: MutableLiveData<OrderForSomeOneHeaderData> = MutableLiveData()
    private var errorLiveData: MutableLiveData<String> = MutableLiveData()
    val repository = OrderForSomeOneRepository()
    private val curator = ContactSectionCurator()
    private var bottomButtonLiveData = MutableLiveData<ButtonData>()
    private var bottomButtonEnabled = MutableLiveData<Boolean>()
    /**
     * Starts from initialContactId and is sent with every fetchContactList call, so a refetch
     * carries the contact last chosen rather than the one the screen opened with.
     */
    var selectedContactId: String? = initialContactId

    /** Set when the selected contact was deleted (the page then asks for another). */
    var selectedContactDeleted: Boolean = false
    /**
     * Kept from addContact until a successful add clears it, so the add error handler can resend
     * the same request; without it that handler shows nothing.
     */
    private var pendingAddContactRequest: AddContactRequestDTO? = null

    /**
     * Only onRetry sets this and isContactSelectionAllowed returns it, so selection is reported as
     * allowed only after a retry.
     */
    private var finished = false
    private var loaded = false

    override fun onRetry() {
        finished = true
    }

    override fun clearState() {
        // Picks the first row of the first section whose contact is not deleted; later sections
        // are not searched, and with no list or no such row the selection becomes null. The
        // isSelected flags are left as they were.
        selectedContact = repository.contactListResult.value
            ?.data
            ?.results?.getOrNull(0)
            ?.items?.firstOrNull {
                !it.isContactDeleted
            }
        // With no action this only publishes the new contact's id to the title holder, and nothing
        // when the selection is null.
        handleApiAction(null)
    }

    /**
     * Rebuilds the action URL with the common params and posts the selected contact and tab.
     * Without a selected contact id or an action, only the contact id is published.
     */
    override fun handleApiAction(data: ApiCallActionData?) {
        val id = selectedContact?.id
        // selectContact and the add handler pass null on purpose, to publish the id without
        // sending any request.
        if (id.isNullOrEmpty() || data == null) {
            selectedContact?.let { contactIdLiveData.value = it.id }
            return
        }

        val contactId = selectedContact?.id
        val postParams = HashMap<String, String>()
        postParams["contact_id"] = contactId ?: ""
        postParams["tab_id"] = tabId ?: ""
        // Only the first value of a repeated query parameter survives, since getQueryParameter
        // returns the first one and the map keeps one entry per name.
        val uri = Uri.parse(data.url)
        val queryParamMap = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            queryParamMap[name] = uri.getQueryParameter(name).toString()
        }
        // Common params are put last, so they replace any same-named parameter already in the URL;
        // the HashMap also leaves the rebuilt parameter order unspecified.
        queryParamMap.putAll(NetworkUtils.getCommonParams())
        val builder = uri.buildUpon().clearQuery()
        for ((key, value) in queryParamMap.entries) {
            builder.appendQueryParameter(key, value)
        }
        // appendQueryParameter encodes each value and this decodes the whole string again, e.g. a
        // value sent as %20 comes out as a plain space.
        val url = Uri.decode(builder.toString())
        // The action keeps its own settings (its encoding among them) with the rebuilt URL; the
        // contact and tab go in its post body, and in its post params for a form call.
        ActionExecutor.executeApiCallAction(
            data.copy(url, postBody = CrystalUtils.buildPostBody(postParams))
                .also { it.postParams = HashMap(data.postParams.orEmpty() + postParams) },
            SubmitActionCallback(repository),
            true
        )
    }

    override val showFailureToast: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()

    /**
     * These mediators observe their repository sources only while they themselves have an active
     * observer, so the handler side effects (shimmer, selection, button) run only while the view
     * observes them.
     */
    val contactListLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
    val addContactLiveData: MediatorLiveData<UniversalRvData>
    override val sectionItemLiveData: MediatorLiveData<UniversalRvData>
    override val instructionLiveData: MediatorLiveData<ConsumableEvent<Pair<InstructionResponse, String>>>

    init {
        val contactList = MediatorLiveData<ArrayList<UniversalRvData>>()
        // Each list result goes to onContactListResult together with this view model, which also
        // updates the overlay, header, selection and button holders.
        contactList.addSource(repository.contactListResult) { onContactListResult(contactList, this, it) }
        contactListLiveData = contactList

        val addContactData = MediatorLiveData<UniversalRvData>()
        // The add-contact result is read from headerSectionSource and handled by
        // onAddContactResult.
        addContactData.addSource(repository.headerSectionSource) { onAddContactResult(addContactData, this, it) }
        addContactLiveData = addContactData

        val footer = MediatorLiveData<UniversalRvData>()
        // Footer and instruction values are forwarded unchanged.
        footer.addSource(repository.footerSource) { footer.value = it }
        sectionItemLiveData = footer

        val instructions = MediatorLiveData<ConsumableEvent<Pair<InstructionResponse, String>>>()
        instructions.addSource(repository.instructionSource) {
            instructions.value = it
        }
        instructionLiveData = instructions
    }

    /**
     * The interface names here are aliases for private holders: proceedEnabled is
     * bottomButtonEnabled, title carries the selected contact id, and showNoContacts emits true
     * from selectContact and updateSelectedContact.
     */
    override val proceedEnabledLiveData: MutableLiveData<Boolean> get() = bottomButtonEnabled

    override val titleLiveData: MutableLiveData<String> get() = contactIdLiveData

    override val showNoContactsLiveData: MutableLiveData<Boolean> get() = selectionChangedLiveData

    override fun addContact(addContactRequestDTO: AddContactRequestDTO) {
        // Stored before the call so an error result can retry with the same object; no loading
        // state is posted for an add.
        pendingAddContactRequest = addContactRequestDTO
        // The single request is wrapped in a one-element list and serialized with the
        // AddContactTypeToken type, so the body is a JSON array.
        val requestPayload = ArrayList<AddContactRequestDTO>().apply { add(addContactRequestDTO) }
        val requestJsonString = Gson().toJson(
            requestPayload,
            AddContactTypeToken().type
        )
        repository.api.addContacts(requestJsonString, NetworkUtils.getCommonParams())
            .enqueue(AddContactCallback(repository))
    }

    /**
     * Removes non-digit characters and strips a leading "91" from a 12-digit number
     * or a leading "0" from an 11-digit number.
     */
    override fun extractMobileNumber(number: String): String {
        // "+91 98765-43210" becomes "919876543210", twelve digits starting with 91, and returns
        // "9876543210"; "098765 43210" gives eleven digits with a leading 0 and also returns
        // "9876543210".
        var digits = number.replace("[^0-9]".toRegex(), "")
        // Other inputs come back as bare digits, e.g. a ten-digit "9198765432" keeps its 91.
        when {
            digits.length == 12 && digits.startsWith("91") -> {
                digits = digits.removePrefix("91")
            }
            digits.length == 11 && digits.startsWith("0") -> {
                digits = digits.removePrefix("0")
            }
            else -> {}
        }
        return digits
    }

    override fun selectContact(contact: ContactSectionItem) {
        // The old flag is cleared before the new one is set, so only one row stays flagged;
        // picking the already selected object leaves it flagged.
        selectedContact?.isSelected = false
        contact?.isSelected = true
        selectedContact = contact
        selectedContactId = contact?.id
        selectionChangedLiveData.value = true
        // With a bottom button the choice only enables it; without one the id is published at once
        // through handleApiAction(null).
        if (repository.contactListResult.value?.data?.bottomButton != null) updateBottomButtonEnabled()
        else handleApiAction(null)
    }

    override fun hasSelectedContact(): Boolean = selectedContact != null

    /**
     * Sends a request to delete the given contact.
     */
    override fun onContactSelected(item: ContactSectionItem) {
        // Nothing is sent when the id is null; otherwise the body is a one-element JSON array of
        // ids, and the item is handed to the callback with the repository.
        if (item != null && item.id != null) {
            val contactIds = ArrayList<String>()
            contactIds.add(item.id!!)
            val requestJsonString = Gson().toJson(
                contactIds,
                ContactIdsTypeToken().type
            )
            repository.api.deleteContacts(requestJsonString, NetworkUtils.getCommonParams())
                .enqueue(DeleteContactCallback(repository, item))
        }
    }

    override val footerLiveData: MutableLiveData<UniversalRvData> get() = selectedContactLiveData

    override val contactItemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>> get() = contactListLiveData

    override val listItemLiveData: MediatorLiveData<UniversalRvData> get() = addContactLiveData

    override val errorMessageLiveData: MutableLiveData<String> get() = errorLiveData

    override fun fetchContactList() {
        val action = initialAction
        val contactId = selectedContactId
        // With an initialAction the request goes through ActionExecutor on its URL, otherwise
        // through the repository api with source and the id; both first post loading, which shows
        // the shimmer via onContactListResult.
        if (action != null) {
            repository.contactListResult.value = Resource.loading()
            // A null URL posts loading and then error at once, so the error state with its retry
            // shows without any request.
            if (action.url == null) {
                repository.contactListResult.value = Resource.error()
            } else {
                val uri = Uri.parse(action.url)
                val queryParamMap = HashMap<String, String>()
                for (name in uri.queryParameterNames) {
                    queryParamMap[name] = uri.getQueryParameter(name).toString()
                }
                // Here the id travels as a query parameter taken from selectedContactId, and a
                // null id or postbackParams is sent as an empty value; common params go in after
                // both and would replace same-named keys.
                queryParamMap["contact_id"] = contactId ?: ""
                queryParamMap["postback_params"] = postbackParams ?: ""
                queryParamMap.putAll(NetworkUtils.getCommonParams())
                val builder = uri.buildUpon().clearQuery()
                for ((key, value) in queryParamMap.entries) {
                    builder.appendQueryParameter(key, value)
                }
                ActionExecutor.executeApiCallAction(
                    action.copy(Uri.decode(builder.toString())),
                    FetchContactsActionCallback(repository)
                )
            }
        } else {
            repository.contactListResult.value = Resource.loading()
            repository.api.fetchContacts(source, contactId, null, NetworkUtils.getCommonParams())
                .enqueue(FetchContactsCallback(repository))
        }
    }

    override val buttonLiveData: MutableLiveData<ButtonData> get() = bottomButtonLiveData

    override fun isContactSelectionAllowed(): Boolean = finished

    /** Posts the current selection: the footer shows it, the title its id, the button follows it. */
    fun updateSelectedContact() {
        selectionChangedLiveData.value = true
        // A null selection leaves the footer holder untouched but still sets the title to an empty
        // string and disables the button.
        selectedContact?.let { selectedContactLiveData.value = it }
        contactIdLiveData.value = selectedContact?.id ?: ""
        updateBottomButtonEnabled()
    }

    /** Posts the contact list again, so rows whose state changed (deleted, selected) are redrawn. */
    fun updateContactsSection() {
        // setValue dispatches even for the same list instance, so observers rebind rows whose
        // flags were changed in place.
        contactListLiveData.value = contactListLiveData.value
    }

    fun updateBottomButtonEnabled() {
        // Enabled exactly when a contact is selected, whatever button data is shown.
        if (selectedContact != null) bottomButtonEnabled.value = true else bottomButtonEnabled.value = false
    }

    private fun hideLoading() {
        // Posts the same overlay data as the loading state, then stops the shimmer.
        overlayLiveData.value = NitroOverlayData().apply {
            overlayType = 0
        }
        showShimmerLiveData.value = false
    }

    private fun showErrorState(error: String?, retryAction: () -> Unit) {
        showShimmerLiveData.value = false

        // A non-blank message goes only to errorLiveData and no overlay is shown; a null or blank
        // one shows the overlay instead, whose refresh listener runs retryAction.
        if (error != null && !error.isBlank()) {
            errorLiveData.value = error
        } else {
            overlayLiveData.value = NitroOverlayData().apply {
                // The overlay type and listener class differ with network availability; both
                // listeners receive the same retryAction.
                if (NetworkUtils.isNetworkAvailable()) {
                    ncvType = 1
                    ncvRefreshClickListener = BlockClickListener(0, retryAction)
                } else {
                    ncvType = 0
                    ncvRefreshClickListener = com.library.zomato.ordering.instructions.viewmodel.BlockClickListener(
                        1,
                        retryAction
                    )
                }
                sizeType = 5
                overlayType = 1
            }
        }
    }

    class OrderForSomeOneViewModelFactory(
        private val initialContactId: String?,
        private val source: String,
        private val tabId: String?,
        private val listType: Int,
        private val extra: String?,
        private val postbackParams: String?,
        private val initialAction: ApiCallActionData?
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model only for this class or a supertype of it; any other class
            // throws.
            if (modelClass.isAssignableFrom(
                    OrderForSomeOneViewModelImpl::class.java
                )
            ) {
                @Suppress("UNCHECKED_CAST")
                return OrderForSomeOneViewModelImpl(
                    initialContactId,
                    source,
                    tabId,
                    listType,
                    extra,
                    postbackParams,
                    initialAction
                ) as T
            }
            throw IllegalArgumentException("Unknown Class Name!")
        }
    }

    companion object {
        /**
         * Handles the result of the `fetchContactList()` API call.
         */
        fun onContactListResult(
            contactListLiveData: MediatorLiveData<ArrayList<UniversalRvData>>,
            viewModel: OrderForSomeOneViewModelImpl,
            resource: Resource<AllContactDetails>
        ) {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    // Loading shows both the overlay and the shimmer; hideLoading and
                    // showErrorState undo them.
                    viewModel.overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 0
                    }
                    viewModel.showShimmerLiveData.value = true
                }

                Resource.Status.SUCCESS -> {
                    resource.data?.also { allContactDetails ->
                        // Flattens every section into header, items, button, bottom text and separators
                        val contactList = ArrayList<UniversalRvData>()
                        // For a section with a header title, three items, a button and
                        // shouldAddBottomSeparator, followed by another section, rows come out as
                        // title, three items, separator, button rows, then the between-section
                        // separator before the next section.
                        val iterator = allContactDetails.results?.iterator()
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                val sectionResponse = iterator.next()
                                sectionResponse.header?.let { header ->
                                    val headerItems = ArrayList<UniversalRvData>()
                                    // A header button is added before the header title.
                                    header.button?.let { ContactSectionCurator.addButtonItem(it, headerItems) }
                                    header.title?.let { title ->
                                        headerItems.add(
                                            TitleRvData(
                                                title,
                                                null,
                                                null,
                                                letterSpacing = ResourceHelper.getDimensionF(R.dimen.letter_spacing_2),
                                                layoutConfigData = LayoutConfigData(
                                                    R.dimen.sushi_spacing_page_side,
                                                    R.dimen.sushi_spacing_femto,
                                                    R.dimen.sushi_spacing_femto,
                                                    R.dimen.sushi_spacing_femto
                                                )
                                            )
                                        )
                                    }
                                    contactList.addAll(headerItems)
                                }
                                sectionResponse.items?.let { contactList.addAll(it) }
                                // This separator only sits between a section's items and its
                                // button, so a section with no items gets none.
                                if (sectionResponse.button != null && !sectionResponse.items.isNullOrEmpty()) {
                                    contactList.add(
                                        SeparatorItemData(R.color.sushi_grey_100).apply {
                                            separatorType = 0
                                            topPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                            bottomPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                                            sidePadding = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                                        }
                                    )
                                }
                                sectionResponse.button?.let { ContactSectionCurator.addButtonItem(it, contactList) }
                                sectionResponse.bottomText?.let { bottomText ->
                                    contactList.add(
                                        TitleRvData(
                                            null,
                                            TextData(bottomText.text, bottomText.color, TextSizeData("regular", "200")),
                                            null,
                                            letterSpacing = ResourceHelper.getDimensionF(R.dimen.letter_spacing_2)
                                        )
                                    )
                                }
                                // The between-section separator is never added after the last
                                // section, since hasNext() is false there.
                                if (iterator.hasNext() && sectionResponse.shouldAddBottomSeparator) {
                                    contactList.add(
                                        SeparatorItemData(R.color.sushi_grey_100).apply {
                                            separatorType = 4
                                            topPadding = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                            sidePadding = 0
                                        }
                                    )
                                }
                            }
                        }
                        // The list is posted before the selection scan, so row observers run while
                        // selectedContact still holds the old value.
                        contactListLiveData.value = contactList
                        // Every flagged item is visited, so if several are flagged the last one
                        // wins; with none flagged the previous selection and id stay.
                        allContactDetails.results?.forEach { contactSectionListResponse ->
                            contactSectionListResponse.items?.forEach { item ->
                                if (item.isSelected) {
                                    viewModel.selectedContact = item
                                    viewModel.selectedContactId = item.id
                                }
                            }
                        }
                        allContactDetails.header?.also { viewModel.headerLiveData.value = it }
                        // A missing bottomButton clears the holder; selectContact and
                        // onAddContactResult read the same field from the stored result to decide
                        // whether to publish the id at once.
                        allContactDetails.bottomButton?.also {
                            viewModel.bottomButtonLiveData.value = it
                        } ?: run {
                            viewModel.bottomButtonLiveData.value = null
                        }
                        // A success with null data skips all of this, so the shimmer and loading
                        // overlay stay as the loading step left them.
                        viewModel.updateBottomButtonEnabled()
                        viewModel.hideLoading()
                    }
                }

                Resource.Status.ERROR -> {
                    // Retry re-runs fetchContactList, which chooses the action or api path again.
                    viewModel.showErrorState(resource.errorMessage) {
                        viewModel.fetchContactList()
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }

        /**
         * Handles the result of the `addContact()` API call.
         */
        fun onAddContactResult(
            selectionLiveData: MediatorLiveData<UniversalRvData>,
            viewModel: OrderForSomeOneViewModelImpl,
            resource: Resource<ContactSectionItem>
        ) {
            // Loading results fall to the empty branch, so an add shows no shimmer.
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val item = resource.data
                    if (item != null) {
                        // The previous contact is unflagged and posted to the footer holder before
                        // the new item takes the selection.
                        viewModel.selectedContact?.isSelected = false
                        viewModel.selectedContactLiveData.value = viewModel.selectedContact
                        item.isSelected = true
                        viewModel.selectedContact = item
                        viewModel.selectedContactId = item.id
                        viewModel.pendingAddContactRequest = null
                        // Same rule as selectContact: with a bottom button the new item is posted
                        // to the add-contact holder and the button enabled; without one its id is
                        // published via handleApiAction(null).
                        if (viewModel.repository.contactListResult.value?.data?.bottomButton != null) {
                            viewModel.updateBottomButtonEnabled()
                            selectionLiveData.value = item
                        } else {
                            viewModel.handleApiAction(null)
                        }
                    }
                    // Runs even when the result carries no item.
                    viewModel.hideLoading()
                }

                Resource.Status.ERROR -> {
                    // An error with no pending request returns with no state change, e.g. after an
                    // earlier successful add has cleared it.
                    val request = viewModel.pendingAddContactRequest ?: return
                    viewModel.showErrorState(resource.errorMessage) {
                        viewModel.addContact(request)
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }
}
