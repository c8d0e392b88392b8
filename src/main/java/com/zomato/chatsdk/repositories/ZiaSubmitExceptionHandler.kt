/*
 * Coroutine exception handler for a Zia submit request. On an uncaught failure, it posts an error
 * for the request's message id to the repo's ziaSubmitLiveData and logs the exception tagged with
 * the bot path.
 */
package com.zomato.chatsdk.repositories

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.CrashReporter

class ZiaSubmitExceptionHandler (private val repo: ChatSDKMainActivityRepo, private val request: ZiaSubmitRequest):
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val messageId: String = request.messageId
        val internalMessageId: String = messageId
        // The pair is keyed by the request's messageId, so observers can match the error to the
        // message that was submitted.
        repo.ziaSubmitLiveData.postValue(Pair(internalMessageId, ChatCoreBaseResponse.error(exception.toString())))
        val path: String = if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, "user/bot").joinToString("/")
        else "user/bot"
        CrashReporter.logException(exception, path)
    }
}
