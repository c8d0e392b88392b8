package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.SearchAutoCompleteData
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * The auto-suggestion tabs page: loads the search page's blank state (its tab strip and inline
 * completion) from [dataSource], unless [initialState] is given, and hands out the tab strip, the
 * tab to select and the completion.
 */
class SearchTabsViewModel(
    private val dataSource: SearchDataSource,
    private val initialState: SearchBlankStateAPIResponse?
) : ViewModel() {

    class Factory(
        private val dataSource: SearchDataSource,
        private val initialState: SearchBlankStateAPIResponse?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SearchTabsViewModel(dataSource, initialState) as T
    }

    private val _searchDataLD = MutableLiveData<SearchBlankStateAPIResponse?>()
    /** The blank state last loaded. */
    val searchDataLD: LiveData<SearchBlankStateAPIResponse?> = _searchDataLD

    private val _tabSnippetLD = MutableLiveData<BaseTabSnippet?>()
    /** The tab strip (null or without items: the page shows the plain suggestions). */
    val tabSnippetLD: LiveData<BaseTabSnippet?> = _tabSnippetLD

    private val _tabEventsLD = MutableLiveData<Int>()
    /** The index of the tab to select, posted once a tab strip with a selected tab arrives. */
    val tabEventsLD: LiveData<Int> = _tabEventsLD

    private val _selectedTab = MutableLiveData<BaseTabSnippet?>()
    /** The tab strip once one of its tabs is selected (null until then). */
    val selectedTab: LiveData<BaseTabSnippet?> = _selectedTab

    private val _autoCompleteLiveData = MutableLiveData<SearchAutoCompleteData?>()
    val autoCompleteLiveData: LiveData<SearchAutoCompleteData?> = _autoCompleteLiveData

    private val _searchEventsLD = MutableLiveData<Resource<SearchBlankStateAPIResponse?>>()
    /** The blank state's load: loading, then success or error. */
    val searchEventsLD: LiveData<Resource<SearchBlankStateAPIResponse?>> = _searchEventsLD

    /** What the page was opened with (its header and search bar). */
    var piggybackSearchData: AutoSuggestionStateProviderData? = null

    private var strippedFilterInfo: SearchData.StrippedFilterInfo? = null
    private var extraQueryParams: HashMap<*, *>? = null

    fun setStrippedFilterInfo(info: SearchData.StrippedFilterInfo?) {
        strippedFilterInfo = info
    }

    fun setExtraQueryParams(params: HashMap<*, *>?) {
        extraQueryParams = params
    }

    /** A tab of the current strip was selected. */
    fun onTabSelected() {
        _selectedTab.value = _tabSnippetLD.value
    }

    /** Shows the given blank state, or loads it with the page's filter state and query params. */
    fun initSearchBlankLoading() {
        if (initialState != null) {
            onBlankState(initialState)
            return
        }
        val params = HashMap<String, String>()
        extraQueryParams?.forEach { (k, v) -> if (k != null && v != null) params[k.toString()] = v.toString() }
        strippedFilterInfo?.let { params["filter_info"] = gson.toJson(it) }
        _searchEventsLD.value = Resource.loading()
        dataSource.fetchBlankState(params) { resource ->
            _searchEventsLD.postValue(resource)
            if (resource.status == Resource.Status.SUCCESS) {
                resource.data?.let { onBlankState(it) }
            }
        }
    }

    private fun onBlankState(state: SearchBlankStateAPIResponse) {
        _searchDataLD.postValue(state)
        _autoCompleteLiveData.postValue(state.autoComplete)
        val tabSnippet = state.tabSnippet?.snippetData as? BaseTabSnippet
        _tabSnippetLD.postValue(tabSnippet)
        val selected = tabSnippet?.items?.indexOfFirst { it.isSelected == true } ?: -1
        if (selected >= 0) _tabEventsLD.postValue(selected)
    }

    companion object {
        private val gson = Gson()
    }
}
