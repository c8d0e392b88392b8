/*
 * Fills a sheet for creating a bookmark collection, then saves it. loadData uses the modal already
 * held in initModel, or fetches it and moves the overlay between progress, hidden, and error with
 * retry. bind copies the modal into the LiveData fields that the sheet observes. saveCollection
 * reads the current input and private-switch snippets, so it depends on bind having run first.
 * Each save gets a fresh source on saveResult.
 */
package com.application.zomato.bookmarks.views.actionsheets

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.bookmarks.data.BookmarkCollectionService
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.data.SaveBookmarkCollectionModalData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.ToastActionData
import kotlinx.coroutines.launch

/**
 * The save-collection sheet: shows the sheet's data (given, or fetched with the next-page postback
 * params), and saves the collection with the typed name, the private switch and the sheet's postback
 * params. The save's result is handled by [SwitchingObserver] (selector 0).
 */
class CreateCollectionViewModel(
    private val service: BookmarkCollectionService,
    private val initModel: BottomSheetBookmarkCollectionAction.InitModel?
) : ViewModel() {

    val topSubtitle = MutableLiveData<ZTextData?>()
    val dismissEvent = MutableLiveData<Unit>()
    val privateSnippet = MutableLiveData<BookmarkCollectionPrivateSnippetData?>()
    val textInputSnippet = MutableLiveData<BookmarkCollectionTextInputSnippetData?>()
    val buttonData = MutableLiveData<ButtonData?>()
    val bottomSnippets = MutableLiveData<List<UniversalRvData>>()
    val overlayData = MutableLiveData<NitroOverlayData?>()
    val errorMessageEvent = MutableLiveData<String>()
    val toastEvent = MutableLiveData<ToastActionData?>()
    val actionItemEvent = MutableLiveData<ActionItemData>()
    val openCollectionEvent = MutableLiveData<String>()
    val actionCompletedEvent = MutableLiveData<ActionItemData>()
    val validationErrorLD = MutableLiveData<String?>()
    val loadingLD = MutableLiveData<Boolean>()

    /** Carries the save calls' results to their observers while the sheet watches it. */
    val saveResult = MediatorLiveData<Any?>()

    /**
     * A modal already in initModel wins, so it is bound without a network call. A fetched modal is
     * written back into initModel, so later calls take that path too.
     */
    fun loadData() {
        initModel?.resData?.let {
            bind(it)
            return
        }
        val postbackParams = initModel?.nextPageData?.postbackParams
        overlayData.value = NitroOverlayData().apply { overlayType = 2; sizeType = 5 }
        viewModelScope.launch {
            val modal = try {
                // A missing next-page postback is sent as an empty string rather than leaving the
                // key out. Any exception becomes null, which leads to the error overlay.
                service.getCollectionModal(mapOf("postback_params" to (postbackParams ?: "")))
            } catch (e: Exception) {
                null
            }
            if (modal != null) {
                initModel?.resData = modal
                overlayData.value = NitroOverlayData().apply { overlayType = 0 }
                bind(modal)
            } else {
                overlayData.value = NitroOverlayData().apply {
                    overlayType = 1
                    sizeType = 5
                    // ncvType is 1 when a network is available and 0 when offline. The retry
                    // listener reruns loadData, which fetches again because resData is still unset
                    // after a failure.
                    ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                    setNcvRefreshClickListener { loadData() }
                }
            }
        }
    }

    /**
     * The numbers 13, 24 and 21 are ZTextData type codes and are passed as they stand. Bottom
     * snippets whose data is not a UniversalRvData are dropped. A null list becomes an empty one.
     */
    private fun bind(modal: SaveBookmarkCollectionModalData) {
        topSubtitle.value = ZTextData.create(13, modal.subtitle)
        privateSnippet.value = modal.privateToggle?.let {
            BookmarkCollectionPrivateSnippetData(ZTextData.create(24, it.title), ZTextData.create(13, it.subtitle), it.isSelected == true)
        }
        textInputSnippet.value = modal.textInputField?.let {
            BookmarkTextInputSnippetFactory.createTextInputSnippetData(it, ZTextData.create(21, modal.title))
        }
        buttonData.value = modal.button
        bottomSnippets.value = modal.bottomSnippets?.mapNotNull { it.snippetData as? UniversalRvData } ?: emptyList()
    }

    fun showLoader() {
        loadingLD.value = true
    }

    /** Saves the collection as the sheet is filled in; [actionData] is the tapped button's action. */
    fun saveCollection(actionData: ActionItemData) {
        val input = textInputSnippet.value
        val name = input?.value?.trim()
        // Validation applies only when a text input exists. A blank name, or one that is only
        // whitespace (for example "  " trims to ""), shows the hint as the error and sends
        // nothing. Without an input snippet, the save goes ahead with no name field.
        if (input != null && name.isNullOrEmpty()) {
            validationErrorLD.value = input.hintText
            return
        }
        val body = HashMap<String, String>()
        initModel?.resData?.postbackParams?.let { body["postback_params"] = it }
        // The name is sent under the input's own field name, or under "name" when that is null.
        if (input != null) body[input.fieldName ?: "name"] = name.orEmpty()
        // is_private is sent only when the sheet has a private row: "1" while the switch is on,
        // "0" otherwise.
        privateSnippet.value?.let { body["is_private"] = if (it.isSelected) "1" else "0" }
        val source = MutableLiveData<Resource<CreateUserCollectionResponse>>()
        // Each save gets its own source. Its observer sees loading first, then success or an error
        // carrying the exception's message. Values reach it only while saveResult is observed.
        saveResult.addSource(source, SwitchingObserver(this, 0, actionData))
        source.value = Resource.loading()
        viewModelScope.launch {
            source.value = try {
                Resource.success(service.createCollection(body))
            } catch (e: Exception) {
                Resource.error(e.message, null)
            }
        }
    }

    class Factory(
        private val service: BookmarkCollectionService,
        private val initModel: BottomSheetBookmarkCollectionAction.InitModel?
    ) : ViewModelProvider.Factory {
        /**
         * Whatever class is requested, a CreateCollectionViewModel built from this factory's
         * service and initModel is returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateCollectionViewModel(service, initModel) as T
    }
}
