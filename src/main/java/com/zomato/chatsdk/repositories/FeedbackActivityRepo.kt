package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.crystal.data.ApiConfig
import unnamed.CrashReporter

/**
 * The feedback form being filled in ([feedback], with the picked rating and the answers stored on
 * it) and the server calls that load and submit it.
 */
class FeedbackActivityRepo(private val service: ChatApiService) : BaseRepo() {

    companion object {
        const val PATH_FEEDBACK = "user/feedback"
        const val PATH_SUBMIT_CSAT = "user/csat/submit"

        private fun pathOf(path: String): String =
            if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, path).joinToString("/") else path
    }

    var feedback: Feedback? = null

    suspend fun fetchFeedback(conversationId: String?, feedbackId: String?): ChatCoreBaseResponse<Feedback> {
        val path = pathOf(PATH_FEEDBACK)
        return try {
            executeWithRetry { service.getFeedback(path, conversationId, feedbackId) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    suspend fun submitFeedback(request: SubmitCSAT): ChatCoreBaseResponse<SubmitCSATResponse> {
        val path = pathOf(PATH_SUBMIT_CSAT)
        return try {
            executeWithRetry { service.submitCsat(path, request) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }
}
