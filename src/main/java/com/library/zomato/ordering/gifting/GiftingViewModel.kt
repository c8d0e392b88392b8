/*
 * Fetches the gifting page and spreads the outcome over several live data. fetchPage writes every
 * state of a fetch (loading, error, success) into the private pageResourceLD. loadingLD maps that
 * state to a flag, and pageResponseLD, a MediatorLiveData, takes it as a source from init.
 * onGiftingResourceChanged sets the overlay, the page, its rows and the rationale. fetchPage sets
 * values directly before the answer is posted back, so it must be called on the main thread.
 */
package com.library.zomato.ordering.gifting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.google.gson.Gson
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.makeApiCall
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.APICallback
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The gifting page: fetches the page from [pageUrl] (with the gifting flow's [contextualParams])
 * and hands out its response, its rows, the overlay (loading / error with retry) and the contact
 * permission rationale.
 */
class GiftingViewModel(
    private val pageUrl: String?,
    private val contextualParams: GiftingContextualParamsData?
) : ViewModel() {

    /**
     * Returns a GiftingViewModel whatever modelClass asks for, so it serves only requests for this
     * class; ViewModelProvider calls it only when none is stored yet.
     */
    class Factory(
        private val pageUrl: String?,
        private val contextualParams: GiftingContextualParamsData?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GiftingViewModel(pageUrl, contextualParams) as T
    }

    /**
     * Every fetch state passes through here first, and only this class writes it.
     */
    private val pageResourceLD = MutableLiveData<Resource<GiftingPageFetchResponse?>>()

    /** The page, once fetched. */
    val pageResponseLD = MediatorLiveData<GiftingPageFetchResponse>()
    val itemsLD = MutableLiveData<List<UniversalRvData>>()
    val overlayLD = MutableLiveData<NitroOverlayData?>()
    val contactPermissionRationaleLD = MutableLiveData<String?>()

    /** Whether the page is being fetched (the shimmer shows meanwhile). */
    val loadingLD: LiveData<Boolean> = pageResourceLD.map { it?.status == Resource.Status.LOADING }

    init {
        // A MediatorLiveData watches its sources only while it has active observers, so this link
        // runs only while some view observes pageResponseLD.
        pageResponseLD.addSource(pageResourceLD, ObserverDispatcher(this, 5, pageResponseLD))
    }

    fun fetchPage() {
        pageResourceLD.value = Resource.loading()
        val url = pageUrl
        // A missing url ends in an error without a call; observers still see the loading value
        // first.
        if (url.isNullOrEmpty()) {
            pageResourceLD.value = Resource.error(null)
            return
        }
        val call = ApiCallActionData(url = url).apply {
            // Null values are dropped and the others are sent as their toString; for example,
            // params {a: 1, b: null} become post params {a: "1"}.
            postParams = HashMap<String, String>().apply {
                contextualParams?.params?.forEach { (k, v) -> if (v != null) put(k, v.toString()) }
            }
        }
        makeApiCall(call, object : APICallback<Any> {
            override fun onSuccess(successResponse: Any) {
                // The answer comes untyped, so it is turned into JSON and read back as a
                // GiftingPageFetchResponse; a parse failure or a null result becomes an error with
                // no message.
                val response = runCatching {
                    gson.fromJson(gson.toJson(successResponse), GiftingPageFetchResponse::class.java)
                }.getOrNull()
                // postValue works from whatever thread the callback runs on.
                pageResourceLD.postValue(if (response != null) Resource.success(response) else Resource.error(null))
            }

            override fun onFailure(e: Throwable?) {
                pageResourceLD.postValue(Resource.error(e?.message))
            }
        }, true)
    }

    companion object {
        private val gson = Gson()

        /**
         * A change of the page's fetch: the overlay follows the load state, and a fetched page goes
         * to [pageLD] with its rows to the list and its contact permission rationale.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun onGiftingResourceChanged(viewModel: GiftingViewModel, pageLD: MediatorLiveData<*>, resource: Resource<*>) {
            // Each status picks its own overlay type, set on a new NitroOverlayData every time.
            val overlay = NitroOverlayData().apply { setSizeType(1) }
            when (resource.status) {
                Resource.Status.LOADING -> overlay.setOverlayType(2)
                Resource.Status.ERROR -> overlay.setOverlayType(1)
                Resource.Status.SUCCESS -> overlay.setOverlayType(0)
            }
            viewModel.overlayLD.value = overlay
            // When the data holds no page (loading, and the errors fetchPage posts), only the
            // overlay changes; the page, rows and rationale keep their last values.
            val response = resource.data as? GiftingPageFetchResponse ?: return
            (pageLD as MediatorLiveData<GiftingPageFetchResponse>).value = response
            viewModel.itemsLD.value = SearchItemCurator.curateSnippets(response.results)
            // A page without a rationale leaves the previous rationale in place.
            response.contactPermissionRationale?.let { viewModel.contactPermissionRationaleLD.value = it }
        }
    }
}
