/*
 * Loads the refund-done page and hands its state to the fragment through LiveData that the
 * repository owns. The view model only passes on the repository's two LiveData and cancels the
 * repository's scope when it is cleared; Factory is how the params reach the repository. Each
 * fetchData sets loading. It then sets either success with the curated rows, plus the parent tab
 * when the response names one, or error with the exception's message.
 */
package com.application.zomato.red.screens.refundMembership.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.red.screens.refundMembership.ProMembershipRefundService
import com.library.zomato.ordering.home.curator.HomeCurator
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The refund-done page: its rows as they load, and the tab of the parent page to open once loaded. */
class ProMembershipRefundSuccessViewModel(val repository: Repository) : ViewModel() {

    /**
     * Getters return the repository's own instances, so the fragment observes the same objects
     * that fetchData writes.
     */
    val resourceLD: MutableLiveData<Resource<List<UniversalRvData>>> get() = repository.resourceLD
    val contextParentTabLD: MutableLiveData<String> get() = repository.contextParentTabLD

    override fun onCleared() {
        // The repository's scope is not viewModelScope, so it has to be cancelled here to stop a
        // running fetch.
        repository.scope.cancel()
    }

    /** Loads the refund-done page for [params]; [fetchData] loads it again (e.g. on retry). */
    class Repository(
        private val params: Map<String, String>,
        private val service: ProMembershipRefundService = RetrofitHelper.createService(ProMembershipRefundService::class.java)
    ) {
        /**
         * Main dispatcher, because LiveData.value may only be set on the main thread.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val resourceLD = MutableLiveData<Resource<List<UniversalRvData>>>()
        val contextParentTabLD = MutableLiveData<String>()

        fun fetchData() {
            // Set at once, before the launch, so observers see loading right away. A second call
            // while a fetch runs starts another fetch, and whichever ends last sets the value.
            resourceLD.value = Resource.loading()
            scope.launch {
                try {
                    val response = service.fetchRefundSuccessPage(params)
                    resourceLD.value = Resource.success(HomeCurator().curate(response.results))
                    // When the response has no tab, contextParentTabLD keeps whatever it held, so
                    // its observer is not called.
                    response.contextParentTab?.let { contextParentTabLD.value = it }
                } catch (e: Exception) {
                    resourceLD.value = Resource.error(e.message, null)
                }
            }
        }
    }

    /**
     * Hands the params to a new Repository; ViewModelProvider calls this only when no view model
     * exists yet.
     */
    class Factory(private val params: Map<String, String>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ProMembershipRefundSuccessViewModel(Repository(params)) as T
    }
}
