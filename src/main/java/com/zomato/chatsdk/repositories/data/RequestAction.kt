package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent

/**
 * A "request" action on its way: what is called, how the call stands, and where on the screen
 * the action came from.
 */
data class RequestAction(
    val actionContent: RequestActionContent,
    val baseResponse: ChatCoreBaseResponse<DynamicRequestResponse>,
    val actionOrigin: ActionOrigin
) {
    val actionResponse: ChatCoreBaseResponse<DynamicRequestResponse>
        get() = baseResponse
}
