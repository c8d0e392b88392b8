package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.MasterApiResponseData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/** Fetches the restaurant page's master data and its stories. */
interface ResMenuDataFetcherV2 {
    suspend fun fetchMasterDataPost(
        postJson: Map<String, String>,
        resId: String,
        tabId: String,
        pageIndex: Int,
    ): MasterApiResponseData

    /** The stories of restaurant [resId], fetched with [apiCallActionData]. */
    suspend fun fetchStories(resId: String, apiCallActionData: ApiCallActionData): Any?
}
