package com.library.zomato.ordering.api

import com.library.zomato.ordering.data.MasterApiResponseDataV2
import com.library.zomato.ordering.menucart.models.CallServerData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The restaurant page's menu API. */
interface MenuApiService {
    /** Posts the page's params [postJson] for restaurant [resId]; [tabId]/[pageIndex] pick the tab and page. */
    @POST("gw/menu/master")
    suspend fun fetchMasterDataPost(
        @Body postJson: Map<String, String>,
        @Query("res_id") resId: String,
        @Query("tab_id") tabId: String,
        @Query("page_index") pageIndex: Int,
    ): MasterApiResponseDataV2

    /** The dine-in "call server" button's current state, polled with [params]. */
    @POST("order/dine/call_server_state")
    suspend fun fetchCallServerState(@Body params: Map<String, String>): CallServerData?
}
