package com.library.zomato.ordering.searchv14.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.data.SearchAutoCompleteData
import com.library.zomato.ordering.searchv14.source.curators.AutoSuggestCurator
import com.library.zomato.ordering.utils.makeApiCall
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.APICallback
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget
import java.io.Serializable

/**
 * The suggestions of one auto-suggestion page (a tab of the search page). The rows come from the
 * tab's API ([tabActionParams], its click action) asked with the typed query: with no query the
 * tab's own content (paged), with a query the matches for it.
 */
class AutoSuggestViewModel(private val tabActionParams: ActionItemData?) : ViewModel() {

    class Factory(private val tabActionParams: ActionItemData?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AutoSuggestViewModel(tabActionParams) as T
    }

    /** One answer of the suggestion API. */
    data class AutoSuggestResponse(
        @Expose @SerializedName("results") val results: List<AutoSuggestData.TypeData>? = null,
        @Expose @SerializedName("has_more") val hasMore: Boolean? = null,
        @Expose @SerializedName("auto_complete") val autoComplete: SearchAutoCompleteData? = null,
        @Expose @SerializedName("floating_pill") val floatingPill: FloatingPillWidget? = null
    ) : Serializable

    /** How the rows of the running request join the list: NORMAL replaces, PAGINATION appends. */
    var autoSuggestionRequestType: RequestType = RequestType.NORMAL

    private val contentResponseLD = MutableLiveData<Resource<AutoSuggestResponse?>>()
    private val queryResponseLD = MutableLiveData<Resource<AutoSuggestResponse?>>()

    /** The tab's content (no query typed) as a Resource of rows. */
    val suggestionsLD = MediatorLiveData<Any?>()

    /** The matches for the typed query as a Resource of rows. */
    val searchResultsLD = MediatorLiveData<Any?>()

    /** The rows the list shows now (the offset of the next page). */
    val suggestionItemsLD = MutableLiveData<MutableList<UniversalRvData>?>()
    val autoCompleteLD = MutableLiveData<SearchAutoCompleteData?>()
    val floatingPillLD = MutableLiveData<FloatingPillWidget?>()

    /** Ticks when the suggestions are stale (location changed, user logged in). */
    val refreshSignalLD = MutableLiveData<Any?>()

    private var shownItems: MutableList<UniversalRvData>? = null
    private var hasMore: Boolean = false
    /** The query of the latest request; an answer for an older one is dropped. */
    @Volatile private var latestQuery: String? = null
    private val suggestionItemsObserver = LiveDataObserver(this, 16)

    init {
        suggestionsLD.addSource(contentResponseLD, SwitchingObserver(this, 11, suggestionsLD))
        searchResultsLD.addSource(queryResponseLD, SwitchingObserver(this, 11, searchResultsLD))
        suggestionItemsLD.observeForever(suggestionItemsObserver)
    }

    override fun onCleared() {
        suggestionItemsLD.removeObserver(suggestionItemsObserver)
        super.onCleared()
    }

    /**
     * Asks the tab's API for [query]'s suggestions; with [isPagination] the next page of the tab's
     * content (only while the last answer said there is more).
     */
    fun triggerAutoSuggestionFetch(query: String?, isPagination: Boolean) {
        if (isPagination && !hasMore) return
        val api = tabActionParams?.actionData as? ApiCallActionData ?: return
        val target = if (query.isNullOrBlank()) contentResponseLD else queryResponseLD
        autoSuggestionRequestType = if (isPagination) RequestType.PAGINATION else RequestType.NORMAL
        val call = api.copy()
        call.postParams = HashMap<String, String>().apply {
            api.postParams?.let { putAll(it) }
            put("q", query.orEmpty())
            if (isPagination) put("offset", (shownItems?.size ?: 0).toString())
        }
        target.value = Resource.loading()
        latestQuery = query
        makeApiCall(call, object : APICallback<Any> {
            override fun onSuccess(successResponse: Any) {
                if (query != latestQuery) return
                val response = runCatching {
                    gson.fromJson(gson.toJson(successResponse), AutoSuggestResponse::class.java)
                }.getOrNull()
                target.postValue(Resource.success(response))
            }

            override fun onFailure(e: Throwable?) {
                if (query == latestQuery) target.postValue(Resource.error(e?.message))
            }
        }, true)
    }

    companion object {
        private val gson = Gson()

        /**
         * Turns an answer of the API into the rows [result] shows; the answer's auto-complete and
         * floating pill go to their own live data.
         */
        @JvmStatic
        fun handleSuggestionResponse(vm: AutoSuggestViewModel, result: MediatorLiveData<Any?>, resource: Resource<*>?) {
            when (resource?.status) {
                Resource.Status.LOADING -> result.value = Resource.loading<List<UniversalRvData>>()
                Resource.Status.ERROR -> result.value = Resource.error<List<UniversalRvData>>(resource.message)
                Resource.Status.SUCCESS -> {
                    val response = resource.data as? AutoSuggestResponse
                    vm.hasMore = response?.hasMore == true
                    val rows = AutoSuggestCurator().curate(response?.results ?: emptyList(), null)
                    val shown = if (vm.autoSuggestionRequestType == RequestType.PAGINATION) {
                        ArrayList(vm.shownItems ?: mutableListOf()).apply { addAll(rows) }
                    } else {
                        ArrayList(rows)
                    }
                    vm.suggestionItemsLD.value = shown
                    vm.autoCompleteLD.value = response?.autoComplete
                    response?.floatingPill?.let { vm.floatingPillLD.value = it }
                    result.value = Resource.success<List<UniversalRvData>>(rows)
                }
                else -> {}
            }
        }

        /** Keeps the rows the list shows now. */
        @JvmStatic
        fun suggestionObserver(vm: AutoSuggestViewModel, items: MutableList<UniversalRvData>?) {
            vm.shownItems = items
        }
    }
}
