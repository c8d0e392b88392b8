package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /** Progress of loading the form. */
    val feedbackResponseLiveData = MutableLiveData<ChatCoreBaseResponse<Feedback>>()

    /** The loaded form. */
    val feedbackLiveData = MutableLiveData<Feedback?>()

    /**
     * Loads the form in this repo's scope: loading, then the answer, go to
     * [feedbackResponseLiveData], and a loaded form to [feedbackLiveData].
     */
    fun fetchFeedback(feedbackId: String?, conversationId: String?) {
        feedbackResponseLiveData.postValue(ChatCoreBaseResponse.loading())
        scope.launch(Dispatchers.IO) {
            val response = loadFeedback(conversationId, feedbackId)
            feedbackResponseLiveData.postValue(response)
            if (response.status == ChatCoreApiStatus.SUCCESS) {
                feedbackLiveData.postValue(response.data)
            }
        }
    }

    suspend fun loadFeedback(conversationId: String?, feedbackId: String?): ChatCoreBaseResponse<Feedback> {
        val path = pathOf(PATH_FEEDBACK)
        return try {
            executeWithRetry { service.getFeedback(path, conversationId, feedbackId) }
                .also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    /** Progress of sending the form's answers. */
    val submitCsatResponseLiveData = MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()

    /** Sends [request] in this repo's scope: loading, then the answer, go to [submitCsatResponseLiveData]. */
    fun submitCsat(request: SubmitCSAT) {
        submitCsatResponseLiveData.postValue(ChatCoreBaseResponse.loading())
        scope.launch(Dispatchers.IO) {
            submitCsatResponseLiveData.postValue(submitFeedback(request))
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
