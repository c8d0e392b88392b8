/*
 * Chooses the bottom sheet's rows from the data it was opened with. loadBottomSheetContent either
 * curates the data's own items straight away or fetches the sheet from its api url in
 * viewModelScope, then posts the curated rows to pageContent. The button and text LiveData start
 * empty, and the Exists flags read their current values. Factory passes the opening data and
 * interaction provider into each new instance.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.utils.util.curator.SnippetCurator
import com.daldelia.quickdelivery.base.BaseApiRepository
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/**
 * The state of a quick-delivery [GenericBottomSheet] opened with [bottomSheetData]: its snippets
 * as list rows (taken from the data, or fetched from its api url when it has no items). Snippet
 * taps go to [interactionProvider].
 */
class GenericBottomSheetVMImpl(
    val bottomSheetData: QdGenericBottomSheetData?,
    val interactionProvider: CalvizoSnippetInteractionProvider
) : ViewModel(), GenericBottomSheetViewModel {

    class Factory(
        private val bottomSheetData: QdGenericBottomSheetData?,
        private val interactionProvider: CalvizoSnippetInteractionProvider
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds GenericBottomSheetVMImpl, so asking it for
         * any other ViewModel type fails at the unchecked cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenericBottomSheetVMImpl(bottomSheetData, interactionProvider) as T
    }

    private val repository = BaseApiRepository(GenericBottomSheetService::class.java)

    private val _pageContent = MutableLiveData<List<UniversalRvData>>()
    override val pageContent: LiveData<List<UniversalRvData>> = _pageContent

    private val _bottomButtonLD = MutableLiveData<ButtonData?>()
    override val bottomButtonLD: LiveData<ButtonData?> = _bottomButtonLD

    private val _bottomButton2LD = MutableLiveData<ButtonData?>()
    override val bottomButton2LD: LiveData<ButtonData?> = _bottomButton2LD

    private val _bottomTextLD = MutableLiveData<ZTextData?>()
    override val bottomTextLD: LiveData<ZTextData?> = _bottomTextLD

    /**
     * False when no button has been set or its text is null or blank, for example text "  ".
     */
    override val bottomButtonExists: Boolean
        get() = !_bottomButtonLD.value?.text.isNullOrBlank()

    override val bottomButton2Exists: Boolean
        get() = !_bottomButton2LD.value?.text.isNullOrBlank()

    override fun loadBottomSheetContent() {
        val items = bottomSheetData?.items
        // The local items are used when present, unless they are empty and a url exists. With
        // items [] and no url, an empty list is curated. With items [] and url "u", the sheet is
        // fetched. With items null and url "u", it is fetched too.
        if (items != null && (items.isNotEmpty() || bottomSheetData?.apiData?.url == null)) {
            _pageContent.value = SnippetCurator().curate(items)
            return
        }
        // With neither items nor a url, nothing is posted, so pageContent keeps no value.
        val url = bottomSheetData?.apiData?.url ?: return
        viewModelScope.launch {
            // A failed fetch leaves the sheet empty.
            val fetched = runCatching {
                (repository.apiService as GenericBottomSheetService).getBottomSheet(url)
            }.getOrNull()
            // The value is set inside viewModelScope, so it is dropped if the view model is
            // cleared before the fetch ends.
            _pageContent.value = SnippetCurator().curate(fetched?.items)
        }
    }
}
