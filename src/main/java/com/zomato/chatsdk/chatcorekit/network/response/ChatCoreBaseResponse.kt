package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.init.ChatSdk
import kotlinx.coroutines.CancellationException
import retrofit2.Response
import java.io.Serializable

/**
 * Outcome of a chat API call as the screens observe it: its status, the body on success, the
 * error on failure, and facts about the HTTP exchange for tracking.
 */
data class ChatCoreBaseResponse<out T>(
    val status: ChatCoreApiStatus,
    val data: T? = null,
    val error: ChatCoreApiError? = null,
    val meta: ChatCoreApiMetaData? = null
) : Serializable {

    val metaData: ChatCoreApiMetaData?
        get() = meta

    companion object {
        private const val HTTP_UNAUTHORIZED = 401

        fun <T> initStatus(): ChatCoreBaseResponse<T> = ChatCoreBaseResponse(ChatCoreApiStatus.INIT)

        fun <T> loading(): ChatCoreBaseResponse<T> = ChatCoreBaseResponse(ChatCoreApiStatus.LOADING)

        /** An error holds no data, so it fits a response of any data type. */
        fun error(message: String): ChatCoreBaseResponse<Nothing> =
            ChatCoreBaseResponse(ChatCoreApiStatus.ERROR, error = ChatCoreApiError(message = message))

        /**
         * Runs the call, trying again up to [retries] more times when it throws (no HTTP response).
         * A 2xx response is a success; 401 means the user must be logged out; any other code is an
         * error carrying the parsed error body.
         */
        suspend fun <T> fromApiCall(block: suspend () -> Response<T>, retries: Int): ChatCoreBaseResponse<T> {
            var attempt = 0
            while (true) {
                val response = try {
                    block()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (attempt < retries) {
                        attempt++
                        continue
                    }
                    return error(e.toString())
                }
                return fromResponse(response)
            }
        }

        private fun <T> fromResponse(response: Response<T>): ChatCoreBaseResponse<T> {
            val raw = response.raw()
            val meta = ChatCoreApiMetaData(
                code = response.code(),
                traceId = response.headers()["x-trace-id"],
                latency = raw.receivedResponseAtMillis - raw.sentRequestAtMillis,
                path = raw.request.url.encodedPath,
                akamaiRequestId = response.headers()["x-akamai-request-id"]
            )
            if (response.isSuccessful) {
                return ChatCoreBaseResponse(ChatCoreApiStatus.SUCCESS, response.body(), meta = meta)
            }
            val backendError = try {
                response.errorBody()?.string()?.let {
                    ChatSdk.gson.fromJson(it, BaseErrorResponse::class.java)
                }
            } catch (e: Exception) {
                null
            }
            val status = if (response.code() == HTTP_UNAUTHORIZED) {
                ChatCoreApiStatus.LOGOUT_USER_ERROR
            } else {
                ChatCoreApiStatus.ERROR
            }
            return ChatCoreBaseResponse(
                status,
                error = ChatCoreApiError(response.code(), response.message(), backendError),
                meta = meta
            )
        }
    }
}
