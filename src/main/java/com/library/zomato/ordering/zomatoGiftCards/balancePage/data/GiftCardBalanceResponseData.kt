package com.library.zomato.ordering.zomatoGiftCards.balancePage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The balance page: its snippets, header, transaction tabs and an optional blocker shown over it.
 */
class GiftCardBalanceResponseData(
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("header_data") val headerData: HeaderData? = null,
    @Expose @SerializedName("transaction_tabs") val transactionTabsData: TransactionTabsData? = null,
    @Expose @SerializedName("blocker_data") val blocker: BlockerData? = null
) : BaseTrackingData(), Serializable {
    /** The same blocker, under the name the home page reads it by. */
    val blockerData: BlockerData?
        get() = blocker

    /** The same transaction tabs, under the name the tips cart reads them by. */
    val transactionsData: TransactionTabsData?
        get() = transactionTabsData
}
