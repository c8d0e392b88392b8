package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatuikit.chatwindow.DayMessageGroup
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import java.util.Calendar
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.data.MediaBubbleDataInterface
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.repositories.db.FailedMessageEntity
import com.zomato.chatsdk.repositories.db.MessagesDao
import com.zomato.chatsdk.repositories.shared.ChatSharedRepo
import com.zomato.chatsdk.utils.ChatFileCache
import com.zomato.crystal.data.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.CrashReporter
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Server calls and local storage of the chat window. Calls whose outcome the window waits for
 * return it; sends and page loads also post their outcome to the LiveData the view model
 * observes. A message that could not be sent is stored locally, so it can be shown (and sent
 * again) the next time the chat opens.
 */
class ChatSDKMainActivityRepo(
    private val sharedRepo: ChatSharedRepo,
    private val service: ChatApiService,
    private val baseService: ChatApiService,
    val failedMessageDao: MessagesDao?
) : BaseRepo() {

    companion object {
        const val PATH_MESSAGES = "user/conversation/messages"
        const val PATH_SEND_MESSAGE = "user/conversation/message"
        const val PATH_UPLOAD_MEDIA = "user/conversation/media/upload"
        const val PATH_CONVERSATION_CONFIG = "user/conversation/config"
        const val PATH_PUBSUB_CONFIG = "user/pubsub/config"
        const val PATH_APP_CONFIG = "user/app/config"
        const val PATH_START_ISSUE = "user/issue/start"
        const val PATH_MESSAGE_EVENTS = "user/conversation/message/events"

        const val DIRECTION_OLDER = "older"
        const val DIRECTION_NEWER = "newer"

        private fun pathOf(path: String): String =
            if (ApiConfig.pathPrefix != "") arrayOf(ApiConfig.pathPrefix, path).joinToString("/") else path
    }

    /** Ids of the messages sent from this window whose send has not been answered yet. */
    class PendingMessages {
        private val ids: MutableSet<String> = ConcurrentHashMap.newKeySet()

        fun add(messageId: String) {
            ids.add(messageId)
        }

        fun remove(messageId: String) {
            ids.remove(messageId)
        }

        fun isPending(messageId: String?): Boolean = messageId != null && messageId in ids
    }

    val submitCsatBaseResponse = MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()

    /** The outcome of each send, keyed by the message id. */
    val sendMessageBaseResponse = MutableLiveData<Pair<String, ChatCoreBaseResponse<SendMessageResponse>>>()

    /** Pages of newer messages (after a reconnection). */
    val getMessagesBaseResponse = MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>()

    /** Every finished page load: whether it fetched older messages, and its outcome. */
    val messagesResponse = MutableLiveData<Pair<Boolean, ChatCoreBaseResponse<GetMessageResponse>>>()

    /** Pages of older messages (the opening page and scrolling up). */
    val conversationHistoryResponse = MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>()

    /** Messages that arrived outside the live connection (polling), one at a time. */
    val onMqttMessage = MutableLiveData<MessageBody>()

    /** ((message id, local file path), whether the media is ready) for downloaded media. */
    val updateMessageUploadStatus = MutableLiveData<Pair<Pair<String, String>, Boolean>>()

    val ziaSubmitLiveData = MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>>()

    val pendingMessages = PendingMessages()

    /** The newest message known; newer pages and polls start after it. */
    var latestInternalMessageId: String? = null

    /** Same as [latestInternalMessageId]. */
    var lastInternalMessageId: String?
        get() = latestInternalMessageId
        set(value) {
            latestInternalMessageId = value
        }

    /** (timestamp, internal id) of the oldest message loaded; older pages start before it. */
    var oldestMessageInfo: Pair<Long?, String?> = Pair(null, null)
        private set

    /** Server ids of messages sent from this window, by their local message id. */
    private val internalMessageIds = ConcurrentHashMap<String, String>()

    /** Messages whose upload should scroll the list to them once done. */
    private val scrollPostUploadIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val downloadClient by lazy { OkHttpClient() }

    fun attachViewModelScope(viewModelScope: CoroutineScope) = attachScope(viewModelScope)

    /**
     * Loads a page of messages. Older pages (the opening page included) are posted to
     * [conversationHistoryResponse], newer ones to [getMessagesBaseResponse]; LOADING is posted
     * first. The oldest and newest known ids move with each successful page.
     */
    suspend fun getMessages(
        clientId: Int,
        conversationId: String,
        isOlder: Boolean,
        internalMessageId: String?
    ): ChatCoreBaseResponse<GetMessageResponse> {
        val target = if (isOlder) conversationHistoryResponse else getMessagesBaseResponse
        target.postValue(ChatCoreBaseResponse.loading())
        val path = pathOf(PATH_MESSAGES)
        val response = try {
            executeWithRetry {
                service.getMessages(
                    path, conversationId, clientId, internalMessageId,
                    if (isOlder) DIRECTION_OLDER else DIRECTION_NEWER
                )
            }.also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            val messages = response.data?.messages.orEmpty()
            onMessagesFetched?.invoke(messages)
            messages.firstOrNull()?.let { oldest ->
                val current = oldestMessageInfo.first
                if (isOlder || current == null || (oldest.timeStamp ?: Long.MAX_VALUE) < current) {
                    oldestMessageInfo = Pair(oldest.timeStamp, oldest.internalMessageId)
                }
            }
            if (!isOlder || latestInternalMessageId == null) {
                messages.lastOrNull()?.internalMessageId?.let { latestInternalMessageId = it }
            }
        }
        messagesResponse.postValue(Pair(isOlder, response))
        target.postValue(response)
        return response
    }

    /**
     * One poll for messages after [latestMessageId]. Each new message is posted to
     * [onMqttMessage], as if it had come over the live connection.
     */
    suspend fun getMessagesForPolling(
        conversationId: String,
        latestMessageId: String,
        clientId: Int
    ): ChatCoreBaseResponse<GetMessageResponse> {
        val path = pathOf(PATH_MESSAGES)
        val response = try {
            executeWithRetry {
                service.getMessages(path, conversationId, clientId, latestMessageId, DIRECTION_NEWER)
            }
        } catch (e: Exception) {
            CrashReporter.logApiError(path, e)
            ChatCoreBaseResponse.error(e.toString())
        }
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            response.data?.messages?.forEach { message ->
                message.internalMessageId?.let { latestInternalMessageId = it }
                withContext(Dispatchers.Main) { onMqttMessage.value = message }
            }
        }
        return response
    }

    /**
     * Sends one queued message (media is uploaded first). The outcome is posted to
     * [sendMessageBaseResponse]; a failed message is stored locally.
     */
    fun sendMessage(conversationId: String, data: SendMessageQueueData) {
        val messageId = data.getMessageId()
        pendingMessages.add(messageId)
        scope.launch(Dispatchers.IO) {
            val path = pathOf(PATH_SEND_MESSAGE)
            val response = try {
                val body = buildMessageBody(conversationId, data)
                executeWithRetry { service.sendMessage(path, body) }.also { CrashReporter.logResponse(it) }
            } catch (e: Exception) {
                CrashReporter.logApiError(path, e)
                ChatCoreBaseResponse.error(e.toString())
            }
            pendingMessages.remove(messageId)
            if (response.status == ChatCoreApiStatus.SUCCESS) {
                response.data?.internalMessageId?.let { internalMessageIds[messageId] = it }
                failedMessageDao?.deleteFailedMessage(messageId)
            } else {
                storeFailedMessage(conversationId, data)
            }
            sendMessageBaseResponse.postValue(Pair(messageId, response))
        }
    }

    private suspend fun buildMessageBody(conversationId: String, data: SendMessageQueueData): HashMap<String, Any?> {
        val content = HashMap<String, Any?>()
        val contentType: String
        when (val queued = data.getMessageQueueData()) {
            is TextMessageQueueData -> {
                contentType = "text_message"
                content["text"] = queued.getText()
            }
            is ZiaMessageQueueData -> {
                contentType = "text_message"
                content["text"] = queued.getText()
                content["botAnswerBluePrint"] = queued.getBotAnswerBluePrint()
                content["associatedParentMessageId"] = queued.getAssociatedParentMessageId()
                content["isPrimaryMessage"] = queued.isPrimaryMessage()
                content["ttl"] = queued.getTtl()
                content["selectedExpectedMessages"] = queued.getSelectedExpectedMessages()
            }
            is LocationMessageQueueData -> {
                contentType = "location"
                content["imageUrl"] = queued.getImageUrl()
                content["latitude"] = queued.getLatitude()
                content["longitude"] = queued.getLongitude()
                content["text"] = queued.getCaption()
                content["associatedParentMessageId"] = queued.getAssociatedParentMessageId()
            }
            is MediaMessageQueueData -> {
                contentType = "${queued.getContentType()}_message"
                content["key"] = uploadMedia(queued)
                content["text"] = queued.getCaption()
                content["metadata"] = queued.getMetadata()
                content["associatedParentMessageId"] = queued.getAssociatedParentMessageId()
            }
            else -> throw IllegalArgumentException("Unsupported message type ${data.getMessageType()}")
        }
        return hashMapOf(
            "conversationId" to conversationId,
            "messageId" to data.getMessageId(),
            "clientId" to ChatCoreHolder.getConfig().getClientId(),
            "contentType" to contentType,
            "content" to hashMapOf("version" to 1, "data" to content),
            "parentMessageId" to data.getReplyMessageData()?.getInternalMessageId()
        )
    }

    /** Uploads the local media file of [queued] under its key and returns the stored key. */
    private suspend fun uploadMedia(queued: MediaMessageQueueData): String? {
        val uri = queued.getMediaUri() ?: throw IllegalStateException("Media file missing")
        val file = File(uri.removePrefix("file://"))
        val key = queued.getKey() ?: file.name
        val mediaType = "${queued.getContentType()}/*".toMediaTypeOrNull()
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))
        val path = pathOf(PATH_UPLOAD_MEDIA)
        val response = executeWithRetry {
            service.uploadMedia(path, key.toRequestBody("text/plain".toMediaTypeOrNull()), part)
        }
        if (response.status != ChatCoreApiStatus.SUCCESS) {
            throw IllegalStateException(response.error?.message ?: "Upload failed")
        }
        return response.data?.key ?: key
    }

    private fun storeFailedMessage(conversationId: String, data: SendMessageQueueData) {
        val dao = failedMessageDao ?: return
        try {
            dao.insertFailedMessage(
                FailedMessageEntity(
                    data.getMessageId(),
                    conversationId,
                    ChatCoreHolder.getConfig().getUserId(),
                    ChatCoreHolder.getConfig().getClientId(),
                    data.getMessageType(),
                    OrderingUtils2.toJsonString(data.getMessageQueueData()),
                    data.getReplyMessageData()?.let { OrderingUtils2.toJsonString(it) },
                    System.currentTimeMillis()
                )
            )
        } catch (e: Exception) {
            CrashReporter.logException(e, "ChatSDKMainActivityRepo")
        }
    }

    /** Records the server id of a sent message; it is delivered, so it is no longer stored as failed. */
    fun updateInternalMessageId(messageId: String, internalMessageId: String) {
        internalMessageIds[messageId] = internalMessageId
        pendingMessages.remove(messageId)
        scope.launch(Dispatchers.IO) {
            failedMessageDao?.deleteFailedMessage(messageId)
        }
    }

    /** Drops locally stored failed messages sent before [timestamp] (millis). */
    fun deleteMessagesOlderThan(timestamp: Long) {
        scope.launch(Dispatchers.IO) {
            failedMessageDao?.deleteMessagesOlderThan(timestamp)
        }
    }

    /** Sends the user's rating of the chat; [submitCsatBaseResponse] gets loading, then the outcome. */
    fun submitCsat(request: SubmitCSAT) {
        submitCsatBaseResponse.postValue(ChatCoreBaseResponse.loading())
        scope.launch(Dispatchers.IO) {
            submitCsatBaseResponse.postValue(
                call(FeedbackActivityRepo.PATH_SUBMIT_CSAT) { service.submitCsat(it, request) }
            )
        }
    }

    /** Drops the locally stored failed copy of [messageId], e.g. before it is sent again. */
    fun deleteFailedMessage(messageId: String) {
        scope.launch(Dispatchers.IO) {
            failedMessageDao?.deleteFailedMessage(messageId)
        }
    }

    /** Hears the messages a fetch brought (the window's curator lists them before the window is told). */
    var onMessagesFetched: ((List<MessageBody>) -> Unit)? = null

    /** The messages the window shows now; the window's curator hands them in. */
    var shownMessages: (() -> List<ChatCollectionData>)? = null

    /** The shown messages grouped by calendar day (local time), oldest day first. */
    fun getMessageGroups(): List<DayMessageGroup> {
        val groups = LinkedHashMap<Long, DayMessageGroup>()
        shownMessages?.invoke()?.sortedBy { it.timestamp }?.forEach { message ->
            val day = Calendar.getInstance().apply {
                timeInMillis = message.timestamp
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            groups.getOrPut(day) { DayMessageGroup(day) }.addMessage(message)
        }
        return groups.values.toList()
    }

    /** With [value] true the list scrolls to [messageId] once its upload is done. */
    fun scrollRecyclerPostUpload(messageId: String, value: Boolean) {
        if (value) scrollPostUploadIds.add(messageId) else scrollPostUploadIds.remove(messageId)
    }

    fun shouldScrollPostUpload(messageId: String): Boolean = messageId in scrollPostUploadIds

    /** Sends message events (event name to the message ids), for example which messages were viewed. */
    fun sendMessageViewEvents(conversationId: String, dataGroups: HashMap<String, MutableList<String?>>) {
        if (dataGroups.isEmpty()) return
        scope.launch(Dispatchers.IO) {
            val path = pathOf(PATH_MESSAGE_EVENTS)
            try {
                executeWithRetry {
                    service.sendMessageEvents(
                        path,
                        hashMapOf(
                            "conversationId" to conversationId,
                            "clientId" to ChatCoreHolder.getConfig().getClientId(),
                            "events" to dataGroups.mapValues { (_, ids) -> ids.filterNotNull() }
                        )
                    )
                }
            } catch (e: Exception) {
                CrashReporter.logApiError(path, e)
            }
        }
    }

    suspend fun getAppConfig(): ChatCoreBaseResponse<AppConfigResponse>? = call(PATH_APP_CONFIG) {
        service.getAppConfig(it)
    }

    /** The conversation the window opens on, found by the payload token and the host's context. */
    suspend fun getConversationConfig(
        payloadToken: String?,
        conversationContext: String?
    ): ChatCoreBaseResponse<ConversationResponse>? = call(PATH_CONVERSATION_CONFIG) {
        service.getConversationConfig(
            it,
            hashMapOf(
                "payloadToken" to payloadToken,
                "conversationContext" to conversationContext,
                "clientId" to ChatCoreHolder.getConfig().getClientId()
            )
        )
    }

    suspend fun getPubSubConfig(): ChatCoreBaseResponse<PubSubConfigResponse>? = call(PATH_PUBSUB_CONFIG) {
        service.getPubSubConfig(it)
    }

    suspend fun startIssue(
        payloadToken: String?,
        issueMetaData: IssueMetaData,
        actionType: SupportedActionTypes
    ): ChatCoreBaseResponse<StartSessionResponse> = call(PATH_START_ISSUE) {
        service.startIssue(
            it,
            hashMapOf(
                "payloadToken" to payloadToken,
                "metadata" to issueMetaData,
                "actionType" to actionType.name,
                "clientId" to ChatCoreHolder.getConfig().getClientId()
            )
        )
    }

    /** Calls the endpoint a "request" action names; the action comes back with the outcome. */
    suspend fun callDynamicChatRequest(
        content: RequestActionContent
    ): Pair<RequestActionContent, ChatCoreBaseResponse<DynamicRequestResponse>>? {
        val url = content.url ?: return null
        val response = call(url) { path ->
            baseService.dynamicRequest(path, content.body ?: HashMap(), content.params ?: emptyMap())
        }
        return Pair(content, response)
    }

    /**
     * Downloads the media of a bubble into the chat file cache (or a temporary file when
     * [shouldCache] is false) and points the bubble at the local file. With [shouldUpdateUi] the
     * new path is posted to [updateMessageUploadStatus]. Returns the local file.
     */
    suspend fun downloadMediaAndCache(
        mediaData: MediaBubbleDataInterface,
        shouldUpdateUi: Boolean,
        shouldCache: Boolean,
        isRetry: Boolean
    ): File? = withContext(Dispatchers.IO) {
        val url = mediaData.path
        if (!url.startsWith("http")) return@withContext null
        val target = if (shouldCache) {
            ChatFileCache.getCacheFile(mediaData.key ?: url)
        } else {
            File.createTempFile("chat_media", null, ChatFileCache.getCacheDir())
        }
        if (shouldCache && target.exists() && !isRetry) {
            onMediaReady(mediaData, target, shouldUpdateUi)
            return@withContext target
        }
        mediaData.isDownloading = true
        try {
            downloadClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw IllegalStateException("Download failed with ${response.code}")
                }
                target.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
            }
        } catch (e: Exception) {
            mediaData.isDownloading = false
            target.delete()
            if (shouldUpdateUi) {
                updateMessageUploadStatus.postValue(Pair(Pair(mediaData.messageId, url), false))
            }
            throw e
        }
        onMediaReady(mediaData, target, shouldUpdateUi)
        target
    }

    private fun onMediaReady(mediaData: MediaBubbleDataInterface, file: File, shouldUpdateUi: Boolean) {
        mediaData.isDownloading = false
        mediaData.path = file.path
        if (shouldUpdateUi) {
            updateMessageUploadStatus.postValue(Pair(Pair(mediaData.messageId, file.path), true))
        }
    }

    private suspend fun <T> call(
        path: String,
        block: suspend (String) -> retrofit2.Response<T>
    ): ChatCoreBaseResponse<T> {
        val fullPath = if (path.startsWith("http")) path else pathOf(path)
        return try {
            executeWithRetry { block(fullPath) }.also { CrashReporter.logResponse(it) }
        } catch (e: Exception) {
            CrashReporter.logApiError(fullPath, e)
            ChatCoreBaseResponse.error(e.toString())
        }
    }

    /** Stops the work launched for the window. */
    fun onCleared() {
        cancelScope()
    }
}
