package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService

/** Loads the page of an item_selection_v2 action. */
class ItemSelectionV2Repo(private val chatCoreApiService: ChatCoreApiService) {

    /** Fetches the page at [url], trying once more when the call fails without a response. */
    suspend fun fetchPage(url: String): ChatCoreBaseResponse<FetchPageResponse> =
        ChatCoreBaseResponse.fromApiCall({ chatCoreApiService.fetchPage(url) }, 1)
}
