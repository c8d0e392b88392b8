/*
 * Fetches the read receipts of one message and publishes them through readReceiptsLiveData, each
 * value paired with its internal message id. Each call publishes a loading state first, then
 * requests on the IO dispatcher and posts the response or an error.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ReadReceiptsResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CrashReporter

class ReadReceiptsRepo(private val chatCoreApiService: ChatCoreApiService): BaseRepo() {
    val readReceiptsLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<ReadReceiptsResponse>>>
            = MutableLiveData()

    fun getReadListForMessage(internalMessageId: String, conversationId: String) {
        // setValue requires the main thread, so this method must be called there. The later
        // updates use postValue because they run on the IO thread.
        readReceiptsLiveData.value = Pair(internalMessageId, ChatCoreBaseResponse.loading())
        // For this coroutine, the read-receipts handler replaces the scope's BaseExceptionHandler.
        // It takes throwables that are not Exceptions, which the catch below does not handle.
        scope.launch(Dispatchers.IO + ReadReceiptsExceptionHandler(this, internalMessageId)) {
            val path: String = if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, "user/users/receipts").joinToString("/")
            else "user/users/receipts"
            try {
                val response = executeWithRetry {
                    chatCoreApiService.getReadReceipts(path, internalMessageId, conversationId)
                }
                CrashReporter.logResponse(response)
                readReceiptsLiveData.postValue(Pair(internalMessageId, response))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                readReceiptsLiveData.postValue(Pair(internalMessageId, ChatCoreBaseResponse.error(e.toString())))
                CrashReporter.logApiError(path, e)
            }
        }
    }
}
