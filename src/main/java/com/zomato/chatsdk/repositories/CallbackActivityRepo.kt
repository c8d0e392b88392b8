/*
 * Runs the three server calls of the callback screen. Each one builds its full path with pathOf,
 * runs the service call through executeWithRetry and logs the response to CrashReporter. When the
 * call throws, it logs the failure against the same full path before building the error response.
 * Nothing is kept between calls, so they can run in any order.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.CallbackActionResponse
import com.zomato.chatsdk.chatcorekit.network.response.CallbackDataResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.CallbackApiService
import com.zomato.crystal.data.ApiConfig
import unnamed.CrashReporter

/**
 * Server calls of the callback screen. Each returns the outcome as a ChatCoreBaseResponse (an
 * error response when the call throws), so the view model only decides what to show.
 */
class CallbackActivityRepo(private val service: CallbackApiService) : BaseRepo() {

    /**
     * These paths are relative; every call passes them through pathOf first, so a change to
     * ApiConfig.pathPrefix reaches all three.
     */
    companion object {
        const val PATH_CALLBACK_DATA = "user/callback/details"
        const val PATH_CALLBACK_SESSION = "user/callback/session"
        const val PATH_CALLBACK_UPDATE = "user/callback/update"

        /**
         * Only updateCallback uses these values; it sends one as its type string without checking
         * it.
         */
        const val TYPE_RETRY = "retry"
        const val TYPE_RESOLVED = "resolved"
        const val TYPE_END = "end"
        const val TYPE_CANCEL = "cancel"

        /**
         * With a prefix of "v2", PATH_CALLBACK_DATA becomes "v2/user/callback/details". An empty
         * prefix leaves the path unchanged, so no leading slash is added.
         */
        private fun pathOf(path: String): String =
            if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, path).joinToString("/") else path
    }

    suspend fun getCallbackData(
        conversationId: String?,
        apiVars: HashMap<String, String>?
    ): ChatCoreBaseResponse<CallbackDataResponse> {
        val path = pathOf(PATH_CALLBACK_DATA)
        return try {
            // When apiVars is null, an empty map is sent instead, so the service never receives
            // null.
            executeWithRetry { service.getCallbackData(path, conversationId, apiVars ?: HashMap()) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            // The error message is the exception's toString, so it holds the exception's class
            // name as well as its message.
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    suspend fun getCallbackSession(conversationId: String?): ChatCoreBaseResponse<CallbackActionResponse> {
        val path = pathOf(PATH_CALLBACK_SESSION)
        return try {
            executeWithRetry { service.getCallbackSession(path, conversationId) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    /** [type] is one of the TYPE_ constants. */
    suspend fun updateCallback(conversationId: String?, type: String): ChatCoreBaseResponse<CallbackActionResponse> {
        val path = pathOf(PATH_CALLBACK_UPDATE)
        return try {
            executeWithRetry { service.updateCallback(path, conversationId, type) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }
}
