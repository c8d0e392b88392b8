package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CrashReporter

/**
 * Holds the participants of a conversation (ids, names and presence) for the participation info
 * screen; the latest answer, or its loading and error states, is posted to participantsLiveData.
 */
class ParticipationInfoRepo(private val chatCoreApiService: ChatCoreApiService? = null) : BaseRepo() {

    val participantsLiveData: MutableLiveData<ChatCoreBaseResponse<ParticipantList>> = MutableLiveData()

    /**
     * Loads the participants of [conversationId]. Loading is shown before the call starts, so this
     * runs on the main thread; without a service nothing is fetched.
     */
    fun fetchParticipants(conversationId: String) {
        val service = chatCoreApiService ?: return
        participantsLiveData.value = ChatCoreBaseResponse.loading()
        scope.launch(Dispatchers.IO) {
            val path: String = if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, "user/conversations/participants").joinToString("/")
            else "user/conversations/participants"
            try {
                val response = executeWithRetry { service.getParticipants(path, conversationId) }
                CrashReporter.logResponse(response)
                participantsLiveData.postValue(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                participantsLiveData.postValue(ChatCoreBaseResponse.error(e.toString()))
                CrashReporter.logApiError(path, e)
            }
        }
    }
}
