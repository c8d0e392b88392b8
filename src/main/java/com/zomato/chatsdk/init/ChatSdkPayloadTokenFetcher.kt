package com.zomato.chatsdk.init

import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import java.io.Serializable

/**
 * Callback the host app gives the chat SDK to fetch a payload token for a new conversation.
 */
interface ChatSdkPayloadTokenFetcher {
    suspend fun fetchPayloadToken(trackingData: Serializable?): ChatSdkFetchPayloadTokenData?
}
