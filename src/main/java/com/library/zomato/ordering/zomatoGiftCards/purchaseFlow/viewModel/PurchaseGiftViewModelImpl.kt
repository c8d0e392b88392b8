/*
 * Backs a paged gift list with a GiftPurchaseRepository: fetchData picks the postback for the
 * page, assigning requestType makes the repository fetch, and two mediators copy each repository
 * response into the items, the has-more flag and the header. Both mediators follow the same
 * repository snippetResponseDataLD.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftPurchaseRepository
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData

class PurchaseGiftViewModelImpl(private val repoPurchase: GiftPurchaseRepository) : ViewModel(), PurchaseGiftViewModel {
    /**
     * Returns this view model whatever modelClass asks for; the cast is unchecked.
     */
    class PurchaseGiftVMFactory(private val repoPurchase: GiftPurchaseRepository) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PurchaseGiftViewModelImpl(repoPurchase) as T
        }
    }

    var cartRequestData: String? = null

    /**
     * Renamed because a getter named getHasMore returning Boolean? would clash on the JVM with the
     * getHasMore() override below.
     */
    @get:JvmName("getHasMoreOrNull")
    var hasMore: Boolean? = null

    /** The gift order history's load: true while loading, false after an error, null once loaded. */
    val loadingLd = MutableLiveData<Boolean?>()

    /** Sent with the next history page request. */
    var postbackParams: String? = null

    /** The history page's state: null with items, 1 after an error, 2 when there are none. */
    val pageStateLd = MutableLiveData<Int?>()

    override fun getHasMore(): Boolean {
        return hasMore ?: false
    }

    /**
     * The initial value goes straight to the field, so construction fetches nothing; every later
     * assignment, even of the same value, calls fetchCart.
     */
    override var requestType: RequestType = RequestType.NORMAL
        set(value) {
            field = value
            repoPurchase.fetchCart(cartRequestData)
        }

    override fun fetchData(requestType: RequestType) {
        // Must come before the assignment below, whose setter reads cartRequestData: LOAD_MORE
        // sends the repository's next page postback, NORMAL sends null for the first page.
        cartRequestData = if (requestType == RequestType.LOAD_MORE) repoPurchase.nextPagePostbackParams else null
        this.requestType = requestType
    }

    override val headerData: MediatorLiveData<HeaderData>
    override val progressLD: MutableLiveData<Boolean> = MutableLiveData()
    override val counterLD: MutableLiveData<Int> = MutableLiveData()

    override val rvItemsLD: MediatorLiveData<List<UniversalRvData>>

    init {
        rvItemsLD = MediatorLiveData()
        // A mediator forwards only while observed, so hasMore stays stale until rvItemsLD has an
        // active observer; a null response sets both to null, which getHasMore reports as false.
        rvItemsLD.addSource(repoPurchase.snippetResponseDataLD) {
            hasMore = it?.hasNextPage
            rvItemsLD.value = it?.results
        }
        headerData = MediatorLiveData()
        headerData.addSource(repoPurchase.snippetResponseDataLD) {
            // A response without a header leaves the previous header in place.
            it?.header?.let { header ->
                headerData.value = header
            }
        }
    }
}
