/*
 * Declares what a gift card balance screen observes and triggers. It exposes six live streams:
 * list items, blocker, overlay, transaction tabs, header and claim result. It also offers three
 * actions that start claim or balance requests.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.HeaderData
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData

interface GiftCardBalanceVM {
    val itemsData: MediatorLiveData<ArrayList<UniversalRvData>>
    val blockerData: MediatorLiveData<BlockerData?>
    val overlayData: MutableLiveData<NitroOverlayData>
    val transactionTabsData: MediatorLiveData<TransactionTabsData?>
    val headerData: MediatorLiveData<HeaderData?>
    val claimResponseData: MediatorLiveData<GiftCardClaimResponseData>

    /**
     * In GiftCardBalanceVMImpl these calls return nothing; their outcome reaches the UI only
     * through the streams above.
     */
    fun claimGiftCard()
    fun onPullToRefresh()
    fun loadBalance()
}
