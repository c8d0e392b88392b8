/*
 * Coroutine exception handler bound to one ReadReceiptsRepo and one message id. A failure that
 * escapes a read-receipts request still reaches observers as an error and is also logged.
 */
package com.zomato.chatsdk.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.CrashReporter

class ReadReceiptsExceptionHandler(
    private val repo: ReadReceiptsRepo,
    private val messageId: String): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uses postValue rather than setValue because the handler runs on the failing coroutine's
        // thread, such as an IO thread, and not on the main thread.
        repo.readReceiptsLiveData.postValue(Pair(messageId, ChatCoreBaseResponse.error(exception.toString())))
        val path: String = if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, "user/users/receipts").joinToString("/")
        else "user/users/receipts"
        CrashReporter.logException(exception, path)
    }
}
