/*
 * Fetches a chat payload token for the chat SDK, choosing the endpoint from the flowType in the
 * tracking data. Flows that isEmptyOrSupport rejects get the order token and return at once.
 * Support flows try the support endpoint first, then one fallback endpoint when that result has no
 * token.
 */
package com.application.zomato.app.chat

import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.ordering.utils.EventTracker
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.init.ChatSdkFetchPayloadTokenData
import com.zomato.chatsdk.init.ChatSdkPayloadTokenFetcher
import java.io.Serializable

class ChatSdkInitImpl : ChatSdkPayloadTokenFetcher {
    val delegate: EventTracker = EventTracker.instance
    private val errorStateMapper = ErrorStateMapping

    /**
     * Only the String entries of trackingData go on as request data, after filterStringEntries;
     * flowType is read from that filtered map.
     */
    override suspend fun fetchPayloadToken(trackingData: Serializable?): ChatSdkFetchPayloadTokenData? {
        var responseData: ChatSdkFetchPayloadTokenData
        val filtered =
            OrderingUtils2.filterStringEntries(trackingData as? HashMap<String, Any?>)
        val isSupport: Boolean
        val flowType = filtered["flowType"] as String?
        isSupport = OrderingUtils2.isEmptyOrSupport(flowType)

        // The order endpoint's result is returned directly, with no fallback, even when it holds
        // no token.
        if (!isSupport) {
            // fetch Order Token
            return UnifiedChatHelper
                .fetchPayloadToken("order/get_rider_chat_payload_token", filtered)
        }
        responseData = UnifiedChatHelper
            .fetchPayloadToken("support/get_payload_token", filtered)

        val sessionToken = responseData.payloadToken
        val http_code = responseData.httpCode

        // The fallback runs only when the token is null or empty and httpCode is not -1. Its
        // result replaces the support result and is returned unchecked.
        if (sessionToken.isNullOrEmpty() && http_code != -1) {

            // Support token missing, fall back to the UC token
            responseData = UnifiedChatHelper
                .fetchPayloadToken("/gw/onesupport/auth/get-payload-token", filtered)
        }

        return responseData

    }
}
