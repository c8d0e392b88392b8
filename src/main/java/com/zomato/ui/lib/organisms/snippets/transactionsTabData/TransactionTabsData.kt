package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** The tabs of a transactions list, one per category, and what to show when a tab is empty. */
data class TransactionTabsData(
    @Expose @SerializedName("tabs") val transactionCategoriesData: List<TransactionCategoryData>? = null,
    @Expose @SerializedName("empty_state_object") val tabsEmptyStateData: TabsEmptyStateData? = null
) : UniversalRvData, Serializable
