/*
 * Turns the repository's balance and claim LiveData into the streams the gift card balance screen
 * observes. Several MediatorLiveData fields subscribe to the same repository balance source in
 * their initializers, so one emission updates items, header, tabs and blocker together. The items
 * stream also filters, curates and restyles snippets. Loading and error states from both the
 * balance and the claim request go to one shared overlay stream, and an error overlay's retry
 * re-runs the request that failed. The init models are mutable and must be set before loadBalance
 * or claimGiftCard, which do nothing while their model is null.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceApiData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.GiftCardBalanceResponseData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.HeaderData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.repo.GiftCardBalanceRepository
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseWrapper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.snippets.SnippetResponseData

class GiftCardBalanceVMImpl(
    private val repository: GiftCardBalanceRepository,
    var balanceInitModel: GiftCardBalanceFragment.InitModel? = null,
    var claimInitModel: GiftCardClaimFragment.InitModel? = null,
) : ViewModel(), GiftCardBalanceVM {

    /**
     * Shared by the balance and claim handlers, so whichever request emitted last decides the
     * overlay shown.
     */
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    /**
     * The handler is passed this mediator and the view model, so the companion function can write
     * both the list and the overlay.
     */
    private val snippetResponseDataLD = MediatorLiveData<ArrayList<UniversalRvData>>().apply {
        addSource(repository.getBalanceLiveData()) {
            handleBalanceResponse(this, this@GiftCardBalanceVMImpl, it)
        }
    }
    private val claimGiftCardResponseLD = MediatorLiveData<GiftCardClaimResponseData>().apply {
        addSource(repository.getClaimLiveData()) {
            handleClaimResponse(this, this@GiftCardBalanceVMImpl, it)
        }
    }
    /**
     * If an emission has no data or no response, the value becomes null and replaces the earlier
     * response.
     */
    private val balanceResponseLiveData = MediatorLiveData<GiftCardBalanceResponseData?>().apply {
        addSource(repository.getBalanceLiveData()) {
            value = it.data?.response
        }
    }
    /**
     * Header, tabs and blocker follow the same pattern: each picks one field of the balance
     * response and becomes null when the emission carries none.
     */
    private val headerLiveData = MediatorLiveData<HeaderData?>().apply {
        addSource(repository.getBalanceLiveData()) {
            value = it.data?.response?.headerData
        }
    }
    private val transactionTabsLiveData = MediatorLiveData<TransactionTabsData?>().apply {
        addSource(repository.getBalanceLiveData()) {
            value = it.data?.response?.transactionTabsData
        }
    }
    private val blockerLiveData = MediatorLiveData<BlockerData?>().apply {
        addSource(repository.getBalanceLiveData()) {
            value = it.data?.response?.blocker
        }
    }

    companion object {
        /**
         * On success it publishes the claim response, which may be null. On error it shows a retry
         * overlay that calls claimGiftCard again. On loading it shows the full-page shimmer.
         */
        fun handleClaimResponse(
            target: MediatorLiveData<GiftCardClaimResponseData>,
            viewModel: GiftCardBalanceVMImpl,
            resource: Resource<GiftCardClaimResponseWrapper>
        ) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    target.value = resource.data?.response
                }
                Resource.Status.ERROR -> {
                    viewModel.overlayLiveData.value = viewModel.createErrorOverlay {
                        viewModel.claimGiftCard()
                    }
                }
                Resource.Status.LOADING -> {
                    // Full-page shimmer while loading
                    viewModel.overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 3
                        sizeType = 5
                        shimmerLayoutID = R.layout.shimmer_gift_card_balance_page
                    }
                }
            }
        }

        /**
         * On success, snippets pass a preference filter, go through SearchResultCurator, get
         * per-type sizing and are published. Error and loading only update the overlay, so the
         * list keeps its previous value.
         */
        fun handleBalanceResponse(
            target: MediatorLiveData<ArrayList<UniversalRvData>>,
            viewModel: GiftCardBalanceVMImpl,
            resource: Resource<GiftCardBalanceApiData>
        ) {
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val results = ArrayList<SnippetResponseData>()
                    // If data, response or results is null, results stays empty and the target
                    // receives an empty list.
                    resource.data
                        ?.response
                        ?.results
                        ?.filterTo(results) {
                            // A snippet is dropped only when a boolean saved under its layout id
                            // is false; missing preferences default to true. Example: ids A and B
                            // with B saved as false leaves only A.
                            SharedPrefsHelper.getBoolean(it.layoutData?.id.orEmpty(), true)
                        }
                    val curatedItemsList = ArrayList<UniversalRvData>()
                    curatedItemsList.addAll(
                        SearchResultCurator.curateSnippetList(results)
                    )

                    // These edits modify the curated snippet objects themselves before the list is
                    // published.
                    curatedItemsList.forEach {
                        if (it is MultilineTextSnippetDataType2) {
                            it.cardUIData = CardUIData(
                                ResourceHelper.getDimension(R.dimen.sushi_spacing_extra),
                                ResourceHelper.getDimension(R.dimen.dimen_0)
                            )
                            it.topContainer?.button?.size = "large"
                        }

                        if (it is ImageTextSnippetDataType43) {
                            it.imageHeight = ResourceHelper.getDimensionPixelSize(R.dimen.size_252)
                            it.imageWidth = ResourceHelper.getDimensionPixelSize(R.dimen.size_252)
                        }
                    }

                    // The list is published before tracking, so observers see it even if tracking
                    // fails.
                    target.value = curatedItemsList
                    resource.data?.response?.let {
                        // One impression event for the whole response per successful emission,
                        // including refreshes.
                        UiKitTracker.instance.trackEvent(it, "impression")
                    }
                }
                Resource.Status.ERROR -> {
                    viewModel.overlayLiveData.value = viewModel.createErrorOverlay {
                        viewModel.loadBalance()
                    }
                }
                Resource.Status.LOADING -> {
                    // Full-page shimmer while loading
                    viewModel.overlayLiveData.value = NitroOverlayData().apply {
                        overlayType = 3
                        sizeType = 5
                        shimmerLayoutID = R.layout.shimmer_gift_card_balance_page
                    }
                }
            }
        }
    }

    override val itemsData: MediatorLiveData<ArrayList<UniversalRvData>>
        get() = snippetResponseDataLD

    override val headerData: MediatorLiveData<HeaderData?>
        get() = headerLiveData

    override val claimResponseData: MediatorLiveData<GiftCardClaimResponseData>
        get() = claimGiftCardResponseLD

    override val blockerData: MediatorLiveData<BlockerData?>
        get() = blockerLiveData

    /**
     * Sends the claim model's deeplink query params; a null claimInitModel means no request and no
     * overlay change.
     */
    override fun claimGiftCard() {
        claimInitModel?.run {
            repository.claimGiftCard(deeplinkQueryParams)
        }
    }


    override val overlayData: MutableLiveData<NitroOverlayData>
        get() = overlayLiveData

    /**
     * Refresh reuses the normal load, so it shows the same full-page shimmer and error overlay.
     */
    override fun onPullToRefresh() {
        loadBalance()
    }

    override val transactionTabsData: MediatorLiveData<TransactionTabsData?>
        get() = transactionTabsLiveData

    /**
     * Chooses ncvType from current network availability. Both branches attach the same retry
     * callback, and size and overlay types are set the same way for either branch.
     */
    private fun createErrorOverlay(onRetry: () -> Unit): NitroOverlayData {
        return NitroOverlayData().apply {
            if (NetworkUtils.isNetworkAvailable()) {
                ncvType = 1
                setNcvRefreshClickListener { onRetry() }
            } else {
                ncvType = 0
                setNcvRefreshClickListener { onRetry() }
            }

            sizeType = 5
            overlayType = 1
        }
    }

    /**
     * Only the balance model's deeplinkQueryParams reach the repository. When balanceInitModel is
     * null, no request is made.
     */
    override fun loadBalance() {
        balanceInitModel?.run {
            url
            balanceInitModel?.postBody
            repository.fetchBalance(balanceInitModel?.deeplinkQueryParams)
        }
    }
}
