/*
 * Declares a paged gift list view model: progress, counter, header and item LiveData, plus
 * fetchData and getHasMore to drive loading the first or the next page.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData

interface PurchaseGiftViewModel {
    val progressLD: MutableLiveData<Boolean>
    val counterLD: MutableLiveData<Int>
    val headerData: MediatorLiveData<HeaderData>
    val rvItemsLD: MediatorLiveData<List<UniversalRvData>>
    /**
     * In PurchaseGiftViewModelImpl every assignment starts a fetch.
     */
    var requestType: RequestType
    fun getHasMore(): Boolean

    /** Loads the first page ([RequestType.NORMAL]) or, for [RequestType.LOAD_MORE], the next one. */
    fun fetchData(requestType: RequestType)
}
