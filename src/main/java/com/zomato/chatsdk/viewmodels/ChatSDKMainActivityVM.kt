/*
 * Drives one chat window. A start-up coroutine fetches the payload token, the app config, the
 * conversation and pub-sub configs, the first page of messages and the locally stored failed
 * messages, then flags socket connect. Outgoing text, media, location and bot-answer messages are
 * first drawn as SENDING bubbles through the curator, then put in a FIFO queue that
 * onMessageCompleted drains one entry per call. MQTT subscription state, a fallback MessagePoller
 * and delayed banner jobs decide when the connection banner shows. initDataModel holds the shared
 * state (conversation id, session id, MQTT credentials and topic configs), filled by the
 * constructor, the start-up flow and processSession, while results reach the window through
 * MutableLiveData fields, several forwarded from the repo in init.
 */
package com.zomato.chatsdk.viewmodels

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionConfig
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingUtils2
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEventTracker
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.ExpectedMessages
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.Options
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.request.ZiaOptionInputRequestAction
import com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.request.ZiaTextBoxRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.polling.MessagePoller
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaTextBoxInteractiveType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.curator.ChatDataCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatFileCache
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.VideoCompressor
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.chatsdk.utils.helpers.PubsubConfigMapper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.crystal.data.ChatTypeConfig
import com.zomato.mqtt.MqttCallback
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payments.zomato.upibind.sushi.data.ChatEventTracker
import java.io.File
import java.io.Serializable
import java.util.ArrayDeque
import kotlin.coroutines.CoroutineContext

/**
 * Implements MessagePoller.Listener, so a poller built here can call back into isMqttSubscribed
 * and callGetMessageForPolling. As a CoroutineScope it offers coroutineContext, though the methods
 * below launch in viewModelScope directly.
 */
class ChatSDKMainActivityVM(
    val repo: ChatSDKMainActivityRepo,
    val curator: ChatDataCurator,
    val subscriber: MqttCallback,
    val conversation: ConversationResponse?,
) : ViewModel(), CoroutineScope, MessagePoller.Listener {

    companion object

    /**
     * Pending job that shows the connection banner once disconnectedBannerDelay has passed.
     * onMessagingConnected cancels it, so a connection that comes back within the delay never
     * shows the banner.
     */
    var _resetTimerJob: Job? = null
    /**
     * Pending job that hides the banner after connectedBannerDelay. onMessagingDisconnected
     * cancels it, so a drop right after a connect is not followed by a late hide.
     */
    var _loaderVisibilityPayoutJob: Job? = null
    /**
     * Set through setAppInBackground and read as isBackgrounded. While it is true, a polling stop
     * reported to setIsMessagePollingRunning schedules no disconnected banner.
     */
    var _userCloseChatWindow: Boolean = false
    /**
     * Reset to 0 by startMqttReconnection and exposed as retryCount for the shared MQTT observers
     * that count failed connects.
     */
    var _countRestartMQTTConnection = 0
    /**
     * Updated by setIsMessagePollingRunning. While it is true, onMessagingDisconnected returns at
     * once, because the poller still brings messages in.
     */
    var isMessagePollingRunning = false
    /**
     * Started when the first view event enters an empty buffer. flushMessageViewEvents cancels it,
     * so a batch flushed early by size is not flushed again by the timer.
     */
    var flushWaitTimerJob: Job? = null
    /**
     * Fetched at most once: once it is non-null, fetchPayloadTokenApiJob skips the call. The same
     * token goes with the conversation config and restart requests.
     */
    var payloadToken: String? = null
    /**
     * Raised by one on every initiateStartUpFlow call.
     */
    var loaderShownCount = 0
    /**
     * Non-null only from the delayed start in enableMessagePolling until stopMessagePolling. While
     * it is set, no second poller is created.
     */
    var messagePoller: MessagePoller? = null
    /**
     * The delayed start of polling. stopMessagePollingJob cancels it, so a window that stops
     * before the delay ends never starts polling.
     */
    var startPollingAttemptJob: Job? = null
    /**
     * Delayed background stop of the poller. enableMessagePolling cancels it, so a window brought
     * back within 5 s keeps its running poller.
     */
    var resetMessagePollingTimeJob: Job? = null
    var videoTransformer: com.linkedin.android.litr.MediaTransformer? = null
    /**
     * True while a queued send is in flight. Each send method calls onMessageCompleted only when
     * this is false, so sends started from here leave in queue order, one at a time.
     */
    var isProcessingQueue = false

    /**
     * Holds error banners by integer key: sendErrorEvent adds or removes key 500, and
     * showErrorView toggles key 200 for the reconnection flow.
     */
    val errorStateBannerManager = ErrorStateBannerManager()

    /**
     * restartIssue posts an init status here first, then the repo's answer.
     */
    val _startSessionResponse = MutableLiveData<ChatCoreBaseResponse<StartSessionResponse>>()

    /**
     * Keyed by message id. The video path of sendSingleImage posts an error here when compression
     * fails or no output file can be made, so observers learn that the send for that id failed.
     */
    val _sendMessageResponse = MutableLiveData<Pair<String, ChatCoreBaseResponse<SendMessageResponse>>>()

    /**
     * Receives both page loads and conversation history forwarded from the repo in init.
     * getUserOldMessagesRequest reads its LOADING status so that only one page load runs at a
     * time.
     */
    val _getMessagesResponse = MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>()

    val _uploadedMultipleMedia = MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>>()

    /**
     * callDynamicChatRequest posts the action twice: at once with init status, then with the
     * answer or an error. When the repo returns null, null is posted.
     */
    val requestAction = MutableLiveData<RequestAction>()

    val _ziaSubmitBaseResponse = MutableLiveData<Pair<String, ChatCoreBaseResponse<ZiaSubmitResponse>>>()

    val _submitMediaUpload = MutableLiveData<Pair<String, MediaMetaData>>()

    /**
     * This is the repo's own LiveData object, so the repo's posts reach this field's observers
     * directly.
     */
    val submitCsatBaseResponse: MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>> =
        repo.submitCsatBaseResponse

    /**
     * Forwarded unchanged from the repo in init, with null values dropped.
     */
    val _updateMessageUploadStatus = MutableLiveData<Pair<Pair<String, String>, Boolean>>()

    val _uploadedMediaResponse = MutableLiveData<UploadedFileResponse>()

    /**
     * Posted with the channel at the end of every processSession call.
     */
    val pubsubInfoResponse = MutableLiveData<ChatSessionPubSubChannel>()

    /**
     * Holds the actions from a successful conversation config answer, both in start-up and in the
     * reconnection flow.
     */
    val quickRepliesResponse = MutableLiveData<List<ChatBaseAction>>()

    /**
     * Set to 1 whenever the app config, conversation config or pub-sub config call answers
     * LOGOUT_USER_ERROR.
     */
    val logoutUser = MutableLiveData<Int>()

    /** The http code of a start-up whose payload token failed (-1: no answer), for the window's retry screen. */
    val retryLiveData = MutableLiveData<Int>()

    val _scrollRecyclerPostUpload = MutableLiveData<Int>()

    /**
     * True once a start-up flow has reached its end. isSocketConnectEnabled reads it, and both the
     * MQTT connect in processSession and message polling wait for it.
     */
    val _initiateSocketConnect = MutableLiveData<Boolean>()

    // Message ids whose queued send has to be skipped
    val completedMessageList = HashSet<String>()
    /**
     * FIFO of sends waiting their turn: the send methods add at the tail and onMessageCompleted
     * removes from the head.
     */
    val sendMessageQueue = ArrayDeque<SendMessageQueueData>()

    /**
     * postMessage sends the parent message id with GONE here, hiding the options that were just
     * answered.
     */
    val _updateZiaChildVisibility = MutableLiveData<Pair<String, ZiaChildVisibility>>()

    /**
     * Carries a count of newly added items with the whole curated list. Restoring failed messages
     * posts the real count, while refreshes post 0.
     */
    val _addChatWindowData = MutableLiveData<Pair<Int, List<ChatWindowData>>>()

    /** The count of newly added messages with the whole curated list, under its observers' name. */
    val newMessagesLiveData: MutableLiveData<Pair<Int, List<ChatWindowData>>>
        get() = _addChatWindowData

    /** The latest page-of-messages answer, under its observers' name. */
    val messagesResponseLiveData: MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>
        get() = _getMessagesResponse

    /**
     * The first element is true for a bubble this window just sent and false for one received
     * through onUserRequestSuccess; the second is the curator's list after the add.
     */
    val _onMqttMessage = MutableLiveData<Pair<Boolean, List<ChatWindowData>>>()

    /**
     * Receives the sequKey of a message just sent.
     */
    val _scrollRecycler = MutableLiveData<Int>()

    /**
     * Set to true after disconnectedBannerDelay from a disconnect and to false after
     * connectedBannerDelay from a connect.
     */
    val showConnectionBanner = MutableLiveData<Boolean>()

    /**
     * Buffer of view events that waits to be flushed, either when it reaches the batch size or
     * when the timer ends.
     */
    var listOfMessageViewEvents: ArrayList<MessageEvent> = arrayListOf()

    val _scrollRecyclerOnKeyboard = MutableLiveData<Boolean>()

    /**
     * Subscribed to SOCKET_CONNECTION_STATUS in init and unsubscribed in onCleared. A payload of
     * exactly true counts as connected; any other payload, null included, counts as disconnected.
     */
    var keyboardLayoutListener = Observer<CommonsEvent> { event ->
        if (event?.payload == true) {
            onMessagingConnected()
        } else {
            onMessagingDisconnected()
        }
    }

    /**
     * viewModelScope's context plus a handler that swallows every exception, so coroutines started
     * through this scope end with the view model and fail quietly.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + CoroutineExceptionHandler { _, _ -> }

    /**
     * Starts as an empty instance and is filled step by step. The setter is private, so only this
     * class can replace it.
     */
    var initDataModel: ChatSDKMainActivityInitData? = ChatSDKMainActivityInitData()
        private set

    /**
     * Seeds the conversation, user and typing topic configs from the conversation given at
     * construction, so they exist before start-up runs. Configs that do not map are left unset.
     */
    init {
        conversation?.let { conversationResponse ->
            PubsubConfigMapper.toMqttTopicConfig(conversationResponse.getConversationUserPubsubInfo())?.let {
                initDataModel?.setConversationUserMqttConfig(it)
            }
            PubsubConfigMapper.toMqttTopicConfig(conversationResponse.getConversationPubsubConfig())?.let {
                initDataModel?.setConversationMqttConfig(it)
            }
            PubsubConfigMapper.toMqttTopicConfig(conversationResponse.getTypingEventsPubsubInfo())?.let {
                initDataModel?.setTypingMqttConfig(it)
            }
        }
        // Hands the repo this view model's scope, so the repo's own launches end when the view
        // model is cleared.
        repo.attachViewModelScope(viewModelScope)
        // The repo observers below use observeForever, so they stay attached whatever the window's
        // lifecycle does.
        repo.sendMessageBaseResponse.observeForever(ObserverDispatcher(this, 23))
        repo.getMessagesBaseResponse.observeForever(Observer {
            // Null values are not forwarded, so the last non-null answer stays in place.
            if (it != null) _getMessagesResponse.value = it
        })
        repo.onMqttMessage.observeForever(Observer {
            if (it == null) return@Observer
            // Each non-null MQTT message is curated and appended to the window.
            onUserRequestSuccess(it)
        })
        repo.updateMessageUploadStatus.observeForever(Observer { pair ->
            pair ?: return@Observer
            _updateMessageUploadStatus.value = pair
        })
        EventBus.subscribe(MqttEventTracker.SocketEvents.SOCKET_CONNECTION_STATUS, keyboardLayoutListener)
        // Conversation history lands in the same LiveData as page loads, so the window reads both
        // from one stream.
        repo.conversationHistoryResponse.observeForever(Observer {
            it?.let { _getMessagesResponse.value = it }
        })
    }

    /**
     * Runs the repo download on the IO dispatcher. The exception handler keeps a failed download
     * from reaching the caller, and for a first UI-driven attempt it deletes the file held in
     * downloadedFile, if there is one.
     */
    fun downloadMediaAndCache(
        mediaData: MediaBubbleDataInterface,
        shouldUpdateUi: Boolean = true,
        shouldCache: Boolean = true,
        isRetry: Boolean = false
    ) {
        var downloadedFile: File? = null
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            if (shouldUpdateUi && !isRetry) {
                downloadedFile?.delete()
            }
        }) {
            downloadedFile = repo.downloadMediaAndCache(mediaData, shouldUpdateUi, shouldCache, isRetry)
        }
    }

    /**
     * Re-adds messages that failed to send earlier (stored locally) to the chat window.
     * Returns the number of stored failed messages.
     */
    private suspend fun addLocallyFailedMessages(): Int? {
        // Without a conversation id nothing is restored and nothing is posted to the window.
        val conversationId = initDataModel?.getConversationId() ?: return null
        val userId = ChatCoreHolder.getConfig().getUserId()
        val clientId = ChatCoreHolder.getConfig().getClientId()
        // A null dao or an empty result leaves addedCount at 0, but the window is still posted its
        // current list below.
        val failedMessages = repo.failedMessageDao?.getFailedMessages(userId, conversationId, clientId)
        var addedCount = 0
        if (failedMessages != null) {
            for (entity in failedMessages) {
                // The reply is stored as JSON. It becomes a ReplyData only when the id, owner
                // client id, owner id and owner name are all present; otherwise the bubble is
                // restored without its reply.
                val replyMessageData = entity.getReplyMessage()?.let {
                    OrderingUtils2.fromJson(ReplyMessageData::class.java, it) as ReplyMessageData?
                }
                var replyData: ReplyData? = null
                if (replyMessageData != null) {
                    // Decides whether the quoted message belonged to the current user, which sets
                    // both the owner type and the reply indicator color.
                    val isSender = ChatUtils.isCurrentUser(
                        replyMessageData.getOwnerClientId(),
                        replyMessageData.getOwnerId()
                    )
                    val internalMessageId = replyMessageData.getInternalMessageId()
                    val ownerClientId = replyMessageData.getOwnerClientId()
                    val ownerId = replyMessageData.getOwnerId()
                    val ownerName = replyMessageData.getOwnerName()
                    if (internalMessageId != null && ownerClientId != null && ownerId != null && ownerName != null) {
                        val ownerType = if (isSender) OwnerType.SENDER else OwnerType.RECEIVER
                        val ownerData = OwnerData(
                            ownerType,
                            ownerClientId,
                            ownerId,
                            TextData(ownerName, ChatColorProvider.getReplyTitleColor(true))
                        )
                        val iconData = replyMessageData.getLeftIconCode()?.let {
                            IconData(it, null, null, ChatColorProvider.getReplyTextColor(true))
                        }
                        val replyTextData = TextData(
                            replyMessageData.getText(), ChatColorProvider.getReplyTextColor(true),
                            null, null, null, null, null, null, null, null, null, null, 1, 2
                        )
                        val thumbImageData = replyMessageData.getThumbImage()?.let { ImageData(it) }
                        replyData = ReplyData(
                            internalMessageId,
                            ownerData,
                            iconData,
                            replyTextData,
                            thumbImageData,
                            ChatColorProvider.getReplyBgColor(true),
                            ChatColorProvider.getReplyIndicatorColor(isSender)
                        )
                    }
                }
                // Every restored bubble is marked FAILED, whatever state it had when it was
                // stored.
                val deliveryStatus = DeliveryStatus.FAILED
                val statusColor = ChatColorProvider.getDeliveryStatusColor(deliveryStatus)
                val bgColor = ChatColorProvider.getBubbleBgColor()
                val textColor = ChatColorProvider.getBubbleTextColor()
                val secondaryColor = ChatColorProvider.getBubbleTimeColor()
                // The stored type string picks the queue class used to parse the JSON. These four
                // strings match the ones the send methods queue; any other type gives null and the
                // row is skipped.
                val bubbleData: ChatCollectionData? = when (entity.getMessageType()) {
                    "text_message" -> {
                        val queueData = OrderingUtils2.fromJson(
                            TextMessageQueueData::class.java, entity.getMessage()
                        ) as TextMessageQueueData?
                        val textData = TextData(
                            queueData?.getText(), textColor,
                            null, null, null, null, null, null, null, null, null, null, 1, 2
                        )
                        // Texts over 512 characters are flagged: a 600-character text gives
                        // isWithinLimit false, and a missing text counts as length 0.
                        val isWithinLimit = (queueData?.getText()?.length ?: 0) <= 512
                        val ownerData = OwnerData(OwnerType.SENDER, entity.getClientId(), entity.getUserId(), null)
                        TextBubbleData(
                            textData, secondaryColor, isWithinLimit, entity.getMessageId(), null,
                            kotlin.jvm.internal.n.timeLabel(entity.getTimestamp()), entity.getTimestamp(), ownerData,
                            replyData, deliveryStatus, statusColor, null, null, null, null, null, null,
                            IconData("E880"), null, bgColor
                        )
                    }

                    "media_message" -> {
                        val queueData = OrderingUtils2.fromJson(
                            MediaMessageQueueData::class.java, entity.getMessage()
                        ) as MediaMessageQueueData?
                        val contentType = queueData?.getContentType()
                        // Image, video and audio are told apart by content type. Any other content
                        // type gives null, and the row is skipped.
                        if (contentType == SupportedContentTypes.IMAGE.getValue()) {
                            val metadata = queueData!!.getMetadata()
                            val mediaUri = queueData.getMediaUri()
                            // An image without a stored uri is skipped, while video and audio fall
                            // back to an empty uri instead.
                            if (mediaUri != null) {
                                // Missing dimensions become 0.
                                val width = metadata?.getWidth() ?: 0
                                val height = metadata?.getHeight() ?: 0
                                val imageData = ImageData(
                                    mediaUri, null, null, height, width,
                                    null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null,
                                    queueData.getKey()
                                )
                                val textData = TextData(
                                    queueData.getCaption(), textColor,
                                    null, null, null, null, null, null, null, null, null, null, 1, 2
                                )
                                val caption = queueData.getCaption() ?: ""
                                val isWithinLimit = caption.length <= 512
                                // A null parent id gives SENDER and a set one gives ZIA_SENDER.
                                // ZiaBaseMetaData needs a non-empty id, so an empty parent id
                                // gives ZIA_SENDER with no metadata.
                                val ownerType = if (queueData.getAssociatedParentMessageId() == null) {
                                    OwnerType.SENDER
                                } else {
                                    OwnerType.ZIA_SENDER
                                }
                                val ownerData = OwnerData(ownerType, entity.getClientId(), entity.getUserId(), null)
                                val ziaBaseMetaData = if (!queueData.getAssociatedParentMessageId().isNullOrEmpty()) {
                                    ZiaBaseMetaData(0L, queueData.getAssociatedParentMessageId(), false, "")
                                } else {
                                    null
                                }
                                ImageBubbleData(
                                    imageData, ImageNetworkState.TO_BE_UPLOADED, null, textData, secondaryColor,
                                    isWithinLimit, entity.getMessageId(), null,
                                    kotlin.jvm.internal.n.timeLabel(entity.getTimestamp()), entity.getTimestamp(),
                                    ownerData, replyData, deliveryStatus, statusColor, null, null, null, metadata,
                                    null, null, ziaBaseMetaData, null, null, IconData("E880"), null, bgColor,
                                    queueData.getKey(), LocalMediaType.IMAGE
                                )
                            } else {
                                null
                            }
                        } else if (contentType == SupportedContentTypes.VIDEO.getValue()) {
                            val metadata = queueData!!.getMetadata()
                            val mediaUri = queueData.getMediaUri() ?: ""
                            val width = metadata?.getWidth() ?: 0
                            val height = metadata?.getHeight() ?: 0
                            val imageData = ImageData(
                                mediaUri, null, null, height, width,
                                null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null,
                                queueData.getKey()
                            )
                            val textData = TextData(
                                queueData.getCaption(), textColor,
                                null, null, null, null, null, null, null, null, null, null, 1, 2
                            )
                            val caption = queueData.getCaption() ?: ""
                            val isWithinLimit = caption.length <= 512
                            val ownerType = if (queueData.getAssociatedParentMessageId() == null) {
                                OwnerType.SENDER
                            } else {
                                OwnerType.ZIA_SENDER
                            }
                            val ownerData = OwnerData(ownerType, entity.getClientId(), entity.getUserId(), null)
                            val ziaBaseMetaData = if (!queueData.getAssociatedParentMessageId().isNullOrEmpty()) {
                                ZiaBaseMetaData(0L, queueData.getAssociatedParentMessageId(), false, "")
                            } else {
                                null
                            }
                            // A video stored without the processed flag is treated as processed.
                            val isVideoProcessed = queueData.getProcessed() ?: true
                            ImageBubbleData(
                                imageData, ImageNetworkState.TO_BE_UPLOADED, null, textData, secondaryColor,
                                isWithinLimit, entity.getMessageId(), null,
                                kotlin.jvm.internal.n.timeLabel(entity.getTimestamp()), entity.getTimestamp(),
                                ownerData, replyData, deliveryStatus, statusColor, null, null, null, metadata,
                                null, null, ziaBaseMetaData, null, null, IconData("E880"), null, bgColor,
                                queueData.getKey(), LocalMediaType.VIDEO, isVideoProcessed
                            )
                        } else if (contentType == SupportedContentTypes.AUDIO.getValue()) {
                            val metadata = queueData!!.getMetadata()
                            val mediaUri = queueData.getMediaUri() ?: ""
                            val textData = TextData(
                                queueData.getCaption(), textColor,
                                null, null, null, null, null, null, null, null, null, null, 1, 2
                            )
                            val caption = queueData.getCaption() ?: ""
                            val isWithinLimit = caption.length <= 512
                            val ownerType = if (queueData.getAssociatedParentMessageId() == null) {
                                OwnerType.SENDER
                            } else {
                                OwnerType.ZIA_SENDER
                            }
                            val ownerData = OwnerData(ownerType, entity.getClientId(), entity.getUserId(), null)
                            val ziaBaseMetaData = if (!queueData.getAssociatedParentMessageId().isNullOrEmpty()) {
                                ZiaBaseMetaData(0L, queueData.getAssociatedParentMessageId(), false, "")
                            } else {
                                null
                            }
                            AudioBubbleData(
                                metadata, mediaUri, textData, secondaryColor, isWithinLimit, null, replyData,
                                deliveryStatus, statusColor, null, null, ziaBaseMetaData, entity.getMessageId(),
                                null, ownerData, kotlin.jvm.internal.n.timeLabel(entity.getTimestamp()),
                                entity.getTimestamp(), null, null, IconData("E880"), null, bgColor, null, false,
                                ChatColorProvider.getAudioWaveColor()
                            )
                        } else {
                            null
                        }
                    }

                    "zia_message" -> {
                        val queueData = OrderingUtils2.fromJson(
                            ZiaMessageQueueData::class.java, entity.getMessage()
                        ) as ZiaMessageQueueData?
                        // A failed primary reply hides the options of the message it answers
                        if (queueData != null && queueData.isPrimaryMessage()) {
                            queueData.getAssociatedParentMessageId()?.let { parentId ->
                                val parentData = curator.chatData.messageList.getByInternalMessageId(parentId)
                                    as? ZiaBaseChatBubbleData
                                parentData?.interactiveChildOptions?.visibility = false
                            }
                        }
                        val textData = TextData(
                            queueData?.getText(), textColor,
                            null, null, null, null, null, null, null, null, null, null, 1, 2
                        )
                        val isWithinLimit = (queueData?.getText()?.length ?: 0) <= 512
                        val ownerData = OwnerData(OwnerType.ZIA_SENDER, entity.getClientId(), entity.getUserId(), null)
                        // Missing values default to a ttl of 0 and to not primary.
                        val ziaBaseMetaData = ZiaBaseMetaData(
                            queueData?.getTtl() ?: 0L,
                            queueData?.getAssociatedParentMessageId(),
                            queueData?.isPrimaryMessage() ?: false,
                            queueData?.getZiaOptionData()
                        )
                        TextBubbleData(
                            textData, secondaryColor, isWithinLimit, entity.getMessageId(), null,
                            kotlin.jvm.internal.n.timeLabel(entity.getTimestamp()), entity.getTimestamp(), ownerData,
                            replyData, deliveryStatus, statusColor, null, null, null, null, null, ziaBaseMetaData,
                            IconData("E880"), null, bgColor
                        )
                    }

                    "location" -> {
                        val queueData = OrderingUtils2.fromJson(
                            LocationMessageQueueData::class.java, entity.getMessage()
                        ) as LocationMessageQueueData?
                        val imageData = ImageData(queueData?.getImageUrl() ?: "")
                        val latitude = queueData?.getLatitude()
                        val longitude = queueData?.getLongitude()
                        val textData = TextData(
                            queueData?.getCaption(), textColor,
                            null, null, null, null, null, null, null, null, null, null, 1, 2
                        )
                        val caption = queueData?.getCaption() ?: ""
                        val isWithinLimit = caption.length <= 512
                        val ownerType = if (queueData?.getAssociatedParentMessageId() == null) {
                            OwnerType.SENDER
                        } else {
                            OwnerType.ZIA_SENDER
                        }
                        val ownerData = OwnerData(ownerType, entity.getClientId(), entity.getUserId(), null)
                        // Unlike the media branches, this one keeps the stored ttl, defaulting to
                        // 0.
                        val ziaBaseMetaData = if (queueData != null && !queueData.getAssociatedParentMessageId().isNullOrEmpty()) {
                            ZiaBaseMetaData(
                                queueData.getTtl() ?: 0L,
                                queueData.getAssociatedParentMessageId(),
                                false,
                                ""
                            )
                        } else {
                            null
                        }
                        ImageBubbleData(
                            imageData, ImageNetworkState.LOCATION, null, textData, secondaryColor, isWithinLimit,
                            entity.getMessageId(), null, kotlin.jvm.internal.n.timeLabel(entity.getTimestamp()),
                            entity.getTimestamp(), ownerData, replyData, deliveryStatus, statusColor, null, null,
                            null, null, null, null, ziaBaseMetaData, latitude, longitude, IconData("E880"), null,
                            bgColor, null, LocalMediaType.IMAGE
                        )
                    }

                    else -> null
                }
                // A row is counted only when insert returns non-null.
                if (bubbleData != null && curator.chatData.messageList.insert(bubbleData) != null) {
                    addedCount++
                }
            }
        }
        // Uses postValue because this runs inside a coroutine. The whole curated list is posted
        // even when nothing was added.
        _addChatWindowData.postValue(Pair(addedCount, curator.getAllItems()))
        // Returns how many rows were stored, not how many were shown: three stored rows, one of an
        // unknown type, post a count of 2 and return 3.
        return failedMessages?.size
    }

    /**
     * Fetches the payload token when the chat is opened with payload args and no conversation id.
     * Returns whether the chat can be started and the http code of the token call (-1 if not called).
     */
    private suspend fun fetchPayloadTokenApiJob(): Pair<Boolean, Int> {
        // Stays -1 when no token call is made or when the answer carries no code.
        var httpCode = -1
        // A token is requested only when none is cached, payload args are set and no conversation
        // id is known yet.
        if (payloadToken == null && initDataModel?.getPayloadArgs() != null &&
            initDataModel?.getConversationId() == null
        ) {
            val tokenData = ChatSdk.getCallbacks().fetchPayloadToken(initDataModel?.getPayloadArgs())
            payloadToken = tokenData?.payloadToken
            httpCode = tokenData?.httpCode ?: -1
        }
        // The holder always receives the current token, null included.
        ChatCoreHolder.setPayloadToken(payloadToken)
        // Either a token or a conversation id lets the chat start. An id with no args gives (true,
        // -1); a call that returns no token with code 401, and no id, gives (false, 401).
        val isValid = payloadToken != null || initDataModel?.getConversationId() != null
        return Pair(isValid, httpCode)
    }

    /**
     * Loads the newest page with a null cursor. On success it records the last message's internal
     * id as latestInternalMessageId, the cursor that polling and the reconnection flow use later.
     * Without a conversation id it returns null.
     */
    private suspend fun getAllMessages(): ChatCoreBaseResponse<GetMessageResponse>? {
        val conversationId = initDataModel?.getConversationId() ?: return null
        val clientId = ChatCoreHolder.getConfig().getClientId()
        val response = repo.getMessages(clientId, conversationId, true, null)
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            response.data?.messages?.lastOrNull()?.internalMessageId?.let {
                repo.latestInternalMessageId = it
            }
        }
        return response
    }

    /**
     * On success the app configs go into ChatConfig, and a logout error posts to logoutUser. Any
     * other status is ignored and start-up goes on.
     */
    private suspend fun getAppConfig() = repo.getAppConfig().also { response ->
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> ChatConfig.updateAppConfigs(response.data?.getAppConfigs())
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> logoutUser.postValue(1)
            else -> Unit
        }
    }

    /**
     * Calls the network only when the constructor's conversation lacks a topic config; otherwise
     * it returns null. On success the session is processed, which can set the conversation id that
     * the later start-up steps need.
     */
    private suspend fun getConversationConfig() = if (!isPubSubConfigMissing()) {
        null
    } else {
        repo.getConversationConfig(payloadToken, initDataModel?.getConversationContext()).also { response ->
            when (response?.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    response.data?.getSession()?.let { processSession(it) }
                    response.data?.getActions()?.let { quickRepliesResponse.postValue(it) }
                }

                ChatCoreApiStatus.LOGOUT_USER_ERROR -> logoutUser.postValue(1)
                else -> Unit
            }
        }
    }

    /**
     * On success the MQTT credentials and the user topic config are stored through
     * updatePubSubConfig.
     */
    private suspend fun getPubSubConfig() = repo.getPubSubConfig().also { response ->
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> updatePubSubConfig(response.data)
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> logoutUser.postValue(1)
            else -> Unit
        }
    }

    /**
     * Batches view events. The first event into an empty buffer starts a timer of
     * messageViewEventsFlushDelay, and reaching exactly messageViewEventsBatchSize flushes at
     * once: with a batch size of 10, the tenth call flushes and cancels the timer.
     */
    fun markMessageAsRead(messageId: String?) {
        val event = MessageEvent.MessageViewed(messageId)
        if (listOfMessageViewEvents.isEmpty()) {
            flushWaitTimerJob = viewModelScope.launch {
                delay(ChatConfig.messageViewEventsFlushDelay)
                flushMessageViewEvents()
            }
        }
        listOfMessageViewEvents.add(event)
        if (listOfMessageViewEvents.size == ChatConfig.messageViewEventsBatchSize) {
            flushMessageViewEvents()
        }
    }

    fun callDynamicChatRequest(requestActionContent: RequestActionContent, actionOrigin: ActionOrigin) {
        // Posted with init status first, so the window can show the request as pending before the
        // answer arrives.
        val action = RequestAction(requestActionContent, ChatCoreBaseResponse.initStatus(), actionOrigin)
        requestAction.postValue(action)
        // Runs on IO. A thrown error posts the same action with an error response that carries the
        // exception message, or an empty string.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            requestAction.postValue(
                action.copy(baseResponse = ChatCoreBaseResponse.error(throwable.message ?: ""))
            )
        }) {
            val actionResponse = repo.callDynamicChatRequest(requestActionContent)
            // Only the response half of the repo's pair is used.
            val updatedAction = actionResponse?.second?.let {
                action.copy(baseResponse = it)
            }
            requestAction.postValue(updatedAction)
        }
    }

    /**
     * Returns a cached file URL for the given [url], or null if it is not cached yet.
     */
    fun getCachedFileUrl(url: String?): String? {
        // A null url returns null at once.
        if (url == null) {
            return url
        }
        val file = ChatFileCache.getCacheFile(url)
        return try {
            if (file.exists()) {
                file.path
            } else {
                null
            }
        } catch (ex: Exception) {
            // A failed file check is tracked and reported as not cached.
            ChatEventTracker.trackEvent("CACHE_FILE_ACCESS_ERROR", url, ex.toString())
            null
        }
    }

    /**
     * Returns true when MQTT is enabled and the client is currently subscribed to at least
     * one of the configured topics.
     */
    override fun isMqttSubscribed(): Boolean {
        val isFeatureEnabled = ChatCoreHolder.isMqttEnabled()
        if (!isFeatureEnabled) {
            return false
        }

        // A null init model or topic list counts as not subscribed, and one subscribed topic is
        // enough to count as subscribed.
        val isConversationTopicSubscribed = initDataModel?.mqttTopicList()?.any { topicConfig ->
            ChatCoreHolder.isTopicSubscribed(
                subscriber, topicConfig.getTopic()
            )
        } == true

        return isConversationTopicSubscribed
    }

    fun scrollRecyclerPostUpload(messageId: String, value: Boolean) {
        repo.scrollRecyclerPostUpload(messageId, value)
        if (value) {
            // Uses the value setter, so this must run on the main thread. It posts 0 new items
            // with the whole list so the window redraws.
            _addChatWindowData.value = Pair(0, curator.getAllItems())
        }
    }

    /**
     * Starts fallback polling only after start-up has flagged socket connect and polling is
     * enabled in ChatConfig.
     */
    fun enableMessagePolling(pollingReason: String?, lifecycleOwner: LifecycleOwner?) {
        if (isSocketConnectEnabled() && ChatConfig.isMessagePollingEnabled) {
            // Cancels a pending background stop, so a running poller is kept.
            resetMessagePollingTimeJob?.cancel()
            // No second attempt starts while one is waiting or a poller already exists.
            if (startPollingAttemptJob?.isActive != true && messagePoller == null) {
                startPollingAttemptJob = viewModelScope.launch {
                    delay(ChatConfig.pollingStartDelay)
                    // After pollingStartDelay, polling is not started if MQTT has been subscribed
                    // by then.
                    if (isMqttSubscribed()) {
                        return@launch
                    }
                    ChatEventTracker.logEvent(
                        "GET_MESSAGE_POLLING_STARTED",
                        mapOf(
                            "startPollingReason" to pollingReason,
                            "internetStatus" to isInternetAvailable().toString()
                        )
                    )
                    messagePoller = MessagePoller(
                        this@ChatSDKMainActivityVM,
                        ChatConfig.pollingInterval,
                        ChatConfig.pollingMaxAttempts
                    )
                    // The poller keeps going only while MQTT is not subscribed. It starts after a
                    // random delay drawn from 0 to pollingMaxInitialDelay inclusive.
                    messagePoller?.explicitStart(
                        lifecycleOwner,
                        { !isMqttSubscribed() },
                        (0L..ChatConfig.pollingMaxInitialDelay).random()
                    )
                }
            }
        }
    }

    fun flushMessageViewEvents() {
        flushWaitTimerJob?.cancel()

        // Groups events by name, and only MessageViewed events add ids: views of "a", "b" and "c"
        // give one entry with the list [a, b, c].
        val dataGroups: HashMap<String, MutableList<String?>> = hashMapOf()
        listOfMessageViewEvents.forEach {
            if (!dataGroups.containsKey(it.eventName)) {
                dataGroups[it.eventName] = mutableListOf()
            }
            if (it is MessageEvent.MessageViewed) {
                dataGroups[it.eventName]?.add(it.messageId)
            }
        }

        // Without a conversation id nothing is sent, and the buffer is still cleared below.
        initDataModel?.getConversationId()?.let { conversationId ->
            repo.sendMessageViewEvents(conversationId, dataGroups)
        }
        listOfMessageViewEvents.clear()
    }

    fun getUserOldMessagesRequest() {
        // Skips while a page load is LOADING, so a scroll that asks twice starts only one request.
        if (_getMessagesResponse.value?.status != ChatCoreApiStatus.LOADING) {
            initDataModel?.getConversationId()?.let { conversationId ->
                viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    _getMessagesResponse.postValue(ChatCoreBaseResponse.error(throwable.message ?: ""))
                }) {
                    val clientId = ChatCoreHolder.getConfig().getClientId()
                    // The oldest known message is the cursor. The answer arrives through the repo
                    // LiveData forwarded in init, not through this call.
                    repo.getMessages(clientId, conversationId, true, repo.oldestMessageInfo.second)
                }
            }
        }
    }

    /**
     * Only non-null arguments overwrite stored values, so a retry that passes nulls keeps what an
     * earlier call set.
     */
    fun initiateStartUpFlow(
        payloadArgs: Serializable?,
        conversationId: String?,
        conversationContext: String?,
        mqttAuthData: MqttAuthData?,
        userMqttConfig: MqttTopicConfig?
    ) {
        if (payloadArgs != null) {
            initDataModel?.setPayloadArgs(payloadArgs)
        }
        if (conversationId != null) {
            initDataModel?.setConversationId(conversationId)
        }
        if (conversationContext != null) {
            initDataModel?.setConversationContext(conversationContext)
        }
        if (mqttAuthData != null) {
            initDataModel?.setMqttAuthData(mqttAuthData)
        }
        if (userMqttConfig != null) {
            initDataModel?.setUserMqttConfig(userMqttConfig)
        }
        loaderShownCount++
        val currentTimeMillis = System.currentTimeMillis()
        ChatEventTracker.logEvent("LOADER_VISIBLE", mapOf("current_time" to currentTimeMillis.toString()))
        // Any exception in the steps below shows the retry banner through sendErrorEvent(true).
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> sendErrorEvent(true) }) {
            // With no token and no conversation id, start-up ends with the banner and posts the
            // http code for the retry screen.
            val (isPayloadValid, httpCode) = fetchPayloadTokenApiJob()
            if (!isPayloadValid) {
                sendErrorEvent(true)
                retryLiveData.postValue(httpCode)
                return@launch
            }
            // The order matters: the config calls use the token set above, and the conversation
            // config can set the conversation id that the message fetch and the failed-message
            // restore need.
            getAppConfig()
            getConversationConfig()
            getPubSubConfig()
            getAllMessages()
            addLocallyFailedMessages()
            // A start that got here drops the banner a failed earlier start left.
            sendErrorEvent(false)
            // Setting this enables the MQTT connect in processSession and message polling from
            // here on.
            _initiateSocketConnect.postValue(true)
        }
    }

    /**
     * True only after a start-up flow has finished.
     */
    fun isSocketConnectEnabled(): Boolean {
        return _initiateSocketConnect.value == true
    }

    fun postMessage(
        text: String?,
        isPrimaryMessage: Boolean,
        messageId: String,
        parentDataInternalMessageId: String,
        botAnswerBluePrint: BotAnswerBluePrint?,
        ttl: Long,
        selectedExpectedMessages: List<OptionsItemSelectionV2>? = null
    ) {
        // The answer is queued before its bubble is drawn. A null text is queued as an empty
        // string but drawn as null.
        val messageQueueData = ZiaMessageQueueData(
            text ?: "",
            botAnswerBluePrint,
            isPrimaryMessage,
            parentDataInternalMessageId,
            ttl,
            selectedExpectedMessages
        )
        sendMessageQueue.add(SendMessageQueueData(messageQueueData, messageId, null, 1, "zia_message"))
        if (!isProcessingQueue) {
            onMessageCompleted()
        }

        val updatedValue = System.currentTimeMillis()
        val textColor = ChatColorProvider.getBubbleTextColor()
        val textData = TextData(text, textColor, null, null, null, null, null, null, null, null, null, null, 1, 2)
        val secondaryColor = ChatColorProvider.getBubbleTimeColor()
        // The client id here comes from preferences, with -1 when unset, while the other send
        // methods read it from the ChatCoreHolder config.
        val owner = OwnerData(
            OwnerType.ZIA_SENDER,
            BasePreferencesManager.getInt("chat_sdk_client_id", -1),
            ChatCoreHolder.getCurrentUserId(),
            null
        )
        val deliveryStatus = DeliveryStatus.SENDING
        val statusColor = ChatColorProvider.getDeliveryStatusColor(deliveryStatus)
        val timeText = kotlin.jvm.internal.n.timeLabel(updatedValue)
        val ziaBaseMetaData = ZiaBaseMetaData(ttl, parentDataInternalMessageId, isPrimaryMessage, botAnswerBluePrint)
        val textBubbleData = TextBubbleData(
            textData, secondaryColor, true, messageId, null, timeText, updatedValue, owner, null,
            deliveryStatus, statusColor, null, null, null, null, null, ziaBaseMetaData
        )
        // true marks the bubble as sent from this window.
        _onMqttMessage.value = Pair(true, curator.addItem(textBubbleData))
        // Hides the options of the message being answered.
        _updateZiaChildVisibility.value = Pair(parentDataInternalMessageId, ZiaChildVisibility.GONE)
    }

    /**
     * Hides banner 200, refetches the conversation config if it is missing, then fetches the
     * messages after latestInternalMessageId. An error status or any exception shows banner 200
     * again.
     */
    fun mqttReconnectionFlow() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            showErrorView(200, true)
        }) {
            showErrorView(200, false)
            // This checks the constructor's conversation, so a chat opened without those configs
            // refetches them on every reconnection.
            if (isPubSubConfigMissing()) {
                val response = repo.getConversationConfig(payloadToken, initDataModel?.getConversationContext())
                // Success stores the session and the quick replies. Error shows the banner and
                // logout posts to logoutUser; these two and any other status except success end
                // the flow here.
                when (response?.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        response.data?.getSession()?.let { processSession(it) }
                        response.data?.getActions()?.let { quickRepliesResponse.postValue(it) }
                    }

                    ChatCoreApiStatus.ERROR -> {
                        showErrorView(200, true)
                        return@launch
                    }

                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        logoutUser.postValue(1)
                        return@launch
                    }

                    else -> return@launch
                }
            }
            // Without a conversation id there is nothing to fetch.
            val conversationId = initDataModel?.getConversationId() ?: return@launch
            val clientId = ChatCoreHolder.getConfig().getClientId()
            // The cursor is the newest message already seen, so the fetch brings in the messages
            // missed while the window was not subscribed.
            val messagesResponse = repo.getMessages(clientId, conversationId, false, repo.latestInternalMessageId)
            if (messagesResponse.status == ChatCoreApiStatus.ERROR) {
                showErrorView(200, true)
            }
        }
    }

    /**
     * Cancels any pending disconnected banner and schedules the banner to hide.
     */
    fun onMessagingConnected() {
        _resetTimerJob?.cancel()
        _loaderVisibilityPayoutJob = viewModelScope.launch {
            delay(ChatConfig.connectedBannerDelay)
            // The banner is hidden only if onMessagingDisconnected has not cancelled this job
            // during the delay.
            if (_loaderVisibilityPayoutJob?.isActive == true) {
                showConnectionBanner.postValue(false)
            }
        }
    }

    fun onMessagingDisconnected() {
        // While the poller runs messages still arrive, so no disconnected banner is scheduled.
        if (isMessagePollingRunning) return
        _loaderVisibilityPayoutJob?.cancel()
        // A disconnect followed by a reconnect 1 s later, with a 3 s delay, cancels this job, so
        // the banner never shows.
        _resetTimerJob = viewModelScope.launch {
            delay(ChatConfig.disconnectedBannerDelay)
            if (_resetTimerJob?.isActive == true) {
                showConnectionBanner.postValue(true)
            }
        }
    }

    fun onMessageCompleted() {
        // An empty queue clears the flag, so the next send method restarts the queue itself.
        if (sendMessageQueue.isEmpty()) {
            isProcessingQueue = false
            return
        }
        // The flag stays set until a later call finds the queue empty.
        isProcessingQueue = true
        val data = sendMessageQueue.remove()
        // Ids in completedMessageList are skipped once: the id is taken out of the set and the
        // next entry is tried.
        if (completedMessageList.contains(data.getMessageId())) {
            completedMessageList.remove(data.getMessageId())
            onMessageCompleted()
            return
        }
        // The repo sends this entry. A later call of this method, for example through
        // processSendQueue, sends the next one.
        initDataModel?.getConversationId()?.let { conversationId ->
            repo.sendMessage(conversationId, data)
        }
    }

    /**
     * Applies a session from a conversation config answer to the shared state and may connect
     * MQTT.
     */
    fun processSession(channel: ChatSessionPubSubChannel) {
        channel.getStatus()
        val conversationId = channel.getConversationId()
        // The conversation id goes to both ChatCoreHolder and initDataModel, and a missing one is
        // logged.
        if (conversationId != null) {
            ChatCoreHolder.setConversationId(conversationId)
            ChatSdk.getCallbacks()
            channel.getStatus()
            initDataModel?.setConversationId(conversationId)
        } else {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_id"))
        }
        val sessionId = channel.getSessionId()
        if (sessionId != null) {
            // ChatCoreData is created when first needed, before the session id is stored in it.
            if (ChatCoreHolder.chatCoreData == null) {
                ChatCoreHolder.chatCoreData = ChatCoreData()
            }
            ChatCoreHolder.chatCoreData?.setSessionId(sessionId)
            initDataModel?.setSessionId(sessionId)
        } else if (OrderingUtils2.isNotEmpty(ChatTypeConfig.chatType)) {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_session_id"))
        }
        ChatEventTracker.trackEvent("CHAT_INIT_MODE", channel.getStatus().toString())
        // Each topic config is stored when it maps. Missing conversation, user and typing configs
        // are always logged, the user channel one only when a chat type is set, and the partner
        // client one only for chat type "messaging".
        val conversationConfig = PubsubConfigMapper.toMqttTopicConfig(channel.getConversationPubsubInfo())
        if (conversationConfig != null) {
            initDataModel?.setConversationMqttConfig(conversationConfig)
        } else {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_config"))
        }
        val conversationUserConfig = PubsubConfigMapper.toMqttTopicConfig(channel.getConversationUserPubsubInfo())
        if (conversationUserConfig != null) {
            initDataModel?.setConversationUserMqttConfig(conversationUserConfig)
        } else {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_conversation_user_config"))
        }
        val typingConfig = PubsubConfigMapper.toMqttTopicConfig(channel.getTypingPubsubInfo())
        if (typingConfig != null) {
            initDataModel?.setTypingMqttConfig(typingConfig)
        } else {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_typing_config"))
        }
        val userChannelConfig = PubsubConfigMapper.toMqttTopicConfig(channel.getUserChannelPubSubConfig())
        if (userChannelConfig != null) {
            initDataModel?.setUserChannelMqttConfig(userChannelConfig)
        } else if (OrderingUtils2.isNotEmpty(ChatTypeConfig.chatType)) {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_channel_config"))
        }
        val partnerClientConfig = PubsubConfigMapper.toMqttTopicConfig(channel.getPartnerClientPubSubConfig())
        if (partnerClientConfig != null) {
            initDataModel?.setPartnerClientMqttConfig(partnerClientConfig)
        } else if (ChatTypeConfig.chatType == "messaging") {
            ChatEventTracker.logEvent("MISSING_ESSENTIAL_DATA", mapOf("type" to "session_partner_client_config"))
        }
        // Connects and subscribes on Main only after start-up has flagged socket connect. During a
        // first start-up this step runs before that flag is posted, so only the configs are stored
        // then.
        if (isSocketConnectEnabled()) {
            viewModelScope.launch(Dispatchers.Main) {
                PubsubConfigMapper.connectAndSubscribe(
                    subscriber,
                    initDataModel?.getMqttAuthData(),
                    initDataModel?.mqttTopicList()
                )
            }
        }
        // Observers get the whole channel after the shared state has been updated.
        pubsubInfoResponse.postValue(channel)
    }

    fun restartIssue() {
        // The init status is posted first, so the window can show the restart as pending.
        _startSessionResponse.postValue(ChatCoreBaseResponse.initStatus())
        // Errors are swallowed, so after an exception the LiveData keeps the init status.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val response = repo.startIssue(
                payloadToken,
                IssueMetaData(initDataModel?.getConversationContext()),
                SupportedActionTypes.restart
            )
            _startSessionResponse.postValue(response)
        }
    }

    fun updatePubSubConfig(response: PubSubConfigResponse?) {
        val pair = PubsubConfigMapper.getMqttConfig(response)
        // A null mapping leaves the earlier credentials and topic config in place.
        if (pair != null) {
            initDataModel?.setMqttAuthData(pair.first)
            initDataModel?.setUserMqttConfig(pair.second)
        }
    }

    fun sendAudioMessage(
        data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData,
        messageText: String?,
        replyData: ReplyData?,
        sequKey: Int?
    ) {
        val messageId = ChatUtils.generateMessageId()
        val audioRecordParentId = data.parentMessageId
        val currentTimeStamp = System.currentTimeMillis()
        val localFileUrlPath = data.mediaUri
        val textData = TextData(
            messageText, ChatColorProvider.getBubbleTextColor(),
            null, null, null, null, null, null, null, null, null, null, 1, 2
        )
        val secondaryColor = ChatColorProvider.getBubbleTimeColor()
        // A non-empty parent id makes the bubble ZIA_SENDER, while metadata is attached for any
        // non-null parent id, an empty one included.
        val ownerType = if (!audioRecordParentId.isNullOrEmpty()) {
            OwnerType.ZIA_SENDER
        } else {
            OwnerType.SENDER
        }
        val owner = OwnerData(
            ownerType,
            ChatCoreHolder.getConfig().getClientId(),
            ChatCoreHolder.getConfig().getUserId(),
            null
        )
        val deliveryStatus = DeliveryStatus.SENDING
        val statusColor = ChatColorProvider.getDeliveryStatusColor(deliveryStatus)
        val timeText = kotlin.jvm.internal.n.timeLabel(currentTimeStamp)
        val metaData = data.metaData
        val ziaBaseMetaData = if (audioRecordParentId != null) {
            ZiaBaseMetaData(0L, audioRecordParentId, false, "")
        } else {
            null
        }
        val waveColor = ChatColorProvider.getAudioWaveColor()
        val bgColor = ChatColorProvider.getBubbleBgColor()
        val audioBubble = AudioBubbleData(
            metaData, localFileUrlPath, textData, secondaryColor, true, null, replyData, deliveryStatus,
            statusColor, null, null, ziaBaseMetaData, messageId, null, owner, timeText, currentTimeStamp,
            null, null, null, null, bgColor, null, false, waveColor
        )
        // The bubble is drawn before the message is queued, so it shows as SENDING at once.
        _onMqttMessage.value = Pair(true, curator.addItem(audioBubble))
        // For scrolling to bottom
        if (sequKey != null) {
            _scrollRecycler.value = sequKey
        }
        val replyMessageData = replyData?.let { curator.getReplyMessageData(it) }
        val conversationId = initDataModel?.getConversationId()
        // The upload key joins the conversation id and the message id: conversation "c1" and
        // message "m9" give "c1/m9.aac", and with no conversation id the template gives
        // "null/m9.aac".
        val mediaMessageQueueData = MediaMessageQueueData(
            data.mediaUri,
            messageText,
            "$conversationId/$messageId.aac",
            SupportedContentTypes.AUDIO.getValue(),
            data.metaData,
            data.parentMessageId
        )
        // Queued with its sequKey and reply, and sent at once if the queue is idle.
        sendMessageQueue.add(
            SendMessageQueueData(
                mediaMessageQueueData, messageId, replyMessageData, 1, "media_message", sequKey = sequKey
            )
        )
        if (!isProcessingQueue) {
            onMessageCompleted()
        }
    }

    fun sendSingleImage(
        metaData: MediaMetaData,
        messageText: String?,
        messageId: String,
        replyData: ReplyData?,
        parentId: String?,
        sequKey: Int?,
        localMediaType: LocalMediaType,
        isVideoProcessed: Boolean
    ) {
        // Image and video keys come from separate ChatUtils helpers built from the same message
        // and conversation ids.
        val mediaKey = if (localMediaType == LocalMediaType.IMAGE) {
            ChatUtils.getImageMediaKey(messageId, initDataModel?.getConversationId())
        } else {
            ChatUtils.getVideoMediaKey(messageId, initDataModel?.getConversationId())
        }
        val currentTimeStamp = System.currentTimeMillis()
        // A missing output path gives an empty local path.
        val localFileUrlPath = metaData.getOutput_image_path() ?: ""
        val imageData = ImageData(
            localFileUrlPath, null, null, metaData.getHeight(), metaData.getWidth(),
            null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            mediaKey
        )
        val textData = TextData(
            messageText, ChatColorProvider.getBubbleTextColor(),
            null, null, null, null, null, null, null, null, null, null, 1, 2
        )
        val secondaryColor = ChatColorProvider.getBubbleTimeColor()
        val ownerType = if (!parentId.isNullOrEmpty()) {
            OwnerType.ZIA_SENDER
        } else {
            OwnerType.SENDER
        }
        val owner = OwnerData(
            ownerType,
            ChatCoreHolder.getConfig().getClientId(),
            ChatCoreHolder.getConfig().getUserId(),
            null
        )
        val deliveryStatus = DeliveryStatus.SENDING
        val statusColor = ChatColorProvider.getDeliveryStatusColor(deliveryStatus)
        val timeText = kotlin.jvm.internal.n.timeLabel(currentTimeStamp)
        val ziaBaseMetaData = if (parentId != null) ZiaBaseMetaData(0L, parentId, false, "") else null
        val bgColor = ChatColorProvider.getBubbleBgColor()
        val imageBubble = ImageBubbleData(
            imageData, ImageNetworkState.TO_BE_UPLOADED, null, textData, secondaryColor, true, messageId, null,
            timeText, currentTimeStamp, owner, replyData, deliveryStatus, statusColor, null, null, null,
            metaData, null, null, ziaBaseMetaData, null, null, null, null, bgColor, mediaKey, localMediaType,
            isVideoProcessed
        )
        _onMqttMessage.value = Pair(true, curator.addItem(imageBubble))
        // For scrolling to bottom
        if (sequKey != null) {
            _scrollRecycler.value = sequKey
        }
        // An unprocessed video is compressed first and queued only from the success callback, with
        // the compressed metadata and marked processed.
        if (localMediaType == LocalMediaType.VIDEO && !isVideoProcessed) {
            ChatEventTracker.trackEvent("VIDEO_PROCESSING_STARTED", OrderingUtils2.toJson(metaData))
            val outputFile = ChatUtils.getVideoOutputFile(metaData.getDisplay_name() ?: "")
            // With no output file there is no compression, and the send is reported as failed for
            // this message id.
            if (outputFile != null) {
                VideoCompressor.compressVideo(
                    metaData,
                    outputFile,
                    messageId,
                    object : VideoCompressor.CompressionCallback {
                        override fun onSuccess(mediaMetaData: MediaMetaData) {
                            // The reply data and conversation id are read when compression
                            // succeeds, not when the video was picked.
                            sendMessageQueue.add(
                                FeedActionHelper.createMediaMessageQueueData(
                                    mediaMetaData,
                                    messageText,
                                    messageId,
                                    parentId,
                                    replyData?.let { curator.getReplyMessageData(it) },
                                    initDataModel?.getConversationId(),
                                    sequKey,
                                    LocalMediaType.VIDEO,
                                    true
                                )
                            )
                            if (!isProcessingQueue) {
                                onMessageCompleted()
                            }
                        }

                        // A failed compression posts an error for this message id, and nothing is
                        // queued.
                        override fun onFailure() {
                            _sendMessageResponse.postValue(
                                Pair(messageId, ChatCoreBaseResponse.error("Internal Error"))
                            )
                        }
                    })
            } else {
                _sendMessageResponse.postValue(
                    Pair(messageId, ChatCoreBaseResponse.error("Internal Error"))
                )
            }
            // The return keeps the unprocessed video out of the queue below.
            return
        }

        // Images and already processed videos are queued directly.
        val replyMessageData = replyData?.let { curator.getReplyMessageData(it) }
        sendMessageQueue.add(
            FeedActionHelper.createMediaMessageQueueData(
                metaData,
                messageText,
                messageId,
                parentId,
                replyMessageData,
                initDataModel?.getConversationId(),
                sequKey,
                localMediaType,
                isVideoProcessed
            )
        )
        if (!isProcessingQueue) {
            onMessageCompleted()
        }
    }

    fun sendLocationMessage(
        data: SendLocationData,
        messageText: String?,
        replyData: ReplyData?,
        sequKey: Int?
    ) {
        val messageId = ChatUtils.generateMessageId()
        val currentTimeStamp = System.currentTimeMillis()
        val imageData = ImageData(data.locationImage)
        val latitude = data.latitude
        val longitude = data.longitude
        val textData = TextData(
            messageText, ChatColorProvider.getBubbleTextColor(),
            null, null, null, null, null, null, null, null, null, null, 1, 2
        )
        val secondaryColor = ChatColorProvider.getBubbleTimeColor()
        val owner = OwnerData(
            OwnerType.SENDER,
            ChatCoreHolder.getConfig().getClientId(),
            ChatCoreHolder.getConfig().getUserId(),
            null
        )
        val deliveryStatus = DeliveryStatus.SENDING
        val statusColor = ChatColorProvider.getDeliveryStatusColor(deliveryStatus)
        val timeText = kotlin.jvm.internal.n.timeLabel(currentTimeStamp)
        val bgColor = ChatColorProvider.getBubbleBgColor()
        // The LOCATION state with latitude and longitude makes this image bubble a location
        // message.
        val locationBubble = ImageBubbleData(
            imageData, ImageNetworkState.LOCATION, true, textData, secondaryColor, true, messageId, null,
            timeText, currentTimeStamp, owner, replyData, deliveryStatus, statusColor, null, null, null, null,
            null, null, null, latitude, longitude, null, null, bgColor, null, LocalMediaType.IMAGE
        )
        _onMqttMessage.value = Pair(true, curator.addItem(locationBubble))
        // For scrolling to bottom
        if (sequKey != null) {
            _scrollRecycler.value = sequKey
        }
        val replyMessageData = replyData?.let { curator.getReplyMessageData(it) }
        // The queue entry keeps the image, coordinates and caption; its type "location" matches
        // the restore branch for failed messages.
        val locationMessageQueueData = LocationMessageQueueData(
            data.locationImage,
            data.latitude,
            data.longitude,
            messageText,
            null
        )
        sendMessageQueue.add(
            SendMessageQueueData(
                locationMessageQueueData, messageId, replyMessageData, 1, "location", sequKey = sequKey
            )
        )
        if (!isProcessingQueue) {
            onMessageCompleted()
        }
    }

    fun sendMultipleImages(
        imageList: List<LocalMediaItemData>,
        userMessage: String?,
        replyData: ReplyData?,
        parentId: String?,
        sequKey: Int?
    ) {
        // Runs on Main because each send sets LiveData values. Every item gets its own message id
        // but shares the caption, reply, parent and sequKey.
        viewModelScope.launch(Dispatchers.Main) {
            // Images are passed as processed and videos as unprocessed, so videos join the queue
            // only after compression and can land behind later images.
            imageList.forEach { imageData ->
                sendSingleImage(
                    imageData.toMediaMetaData(),
                    userMessage,
                    ChatUtils.generateMessageId(),
                    replyData,
                    parentId,
                    sequKey,
                    imageData.localMediaType,
                    imageData.localMediaType == LocalMediaType.IMAGE
                )
            }
        }
    }

    fun sendMessage(
        text: String?,
        messageId: String,
        replyData: ReplyData?,
        sequKey: Int?
    ) {
        val updatedValue = System.currentTimeMillis()
        val textData = TextData(
            text, ChatColorProvider.getBubbleTextColor(),
            null, null, null, null, null, null, null, null, null, null, 1, 2
        )
        val secondaryColor = ChatColorProvider.getBubbleTimeColor()
        val owner = OwnerData(
            OwnerType.SENDER,
            ChatCoreHolder.getConfig().getClientId(),
            ChatCoreHolder.getConfig().getUserId(),
            null
        )
        val deliveryStatus = DeliveryStatus.SENDING
        val statusColor = ChatColorProvider.getDeliveryStatusColor(deliveryStatus)
        val timeText = kotlin.jvm.internal.n.timeLabel(updatedValue)
        val bgColor = ChatColorProvider.getBubbleBgColor()
        val textBubbleData = TextBubbleData(
            textData, secondaryColor, true, messageId, null, timeText, updatedValue, owner, replyData,
            deliveryStatus, statusColor, null, null, null, null, null, null, null, null, bgColor
        )
        // The bubble is drawn before the message is queued, with SENDING status.
        _onMqttMessage.value = Pair(true, curator.addItem(textBubbleData))
        if (sequKey != null) {
            _scrollRecycler.value = sequKey
        }
        val replyMessageData = replyData?.let { curator.getReplyMessageData(it) }
        // The queue type "text_message" matches the restore branch for failed messages.
        sendMessageQueue.add(
            SendMessageQueueData(
                TextMessageQueueData(text), messageId, replyMessageData, 1, "text_message", sequKey = sequKey
            )
        )
        if (!isProcessingQueue) {
            onMessageCompleted()
        }
    }

    /**
     * true adds banner 500 with a retry title and an outline try-again button, using colors from
     * the bot error banner config with fixed fallbacks; false removes it.
     */
    fun sendErrorEvent(isError: Boolean) {
        val bannerManager = errorStateBannerManager
        if (isError) {
            // Texts come from the application's resources.
            val retryText = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_toast)
            val titleColor = ChatConfig.colorConfig?.getWindowComponents()?.getBotErrorBannerColor()?.getTitleColor()
                ?: ColorData("yellow", "900")
            val titleData = TextData(retryText, titleColor, TextSizeData("medium", "300"))
            val tryAgainText = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_try_again)
            val buttonData = ButtonData()
            buttonData.type = "outline"
            buttonData.text = tryAgainText
            buttonData.color =
                ChatConfig.colorConfig?.getWindowComponents()?.getBotErrorBannerColor()?.getButtonColor()
                    ?: ChatSdkUiConfig.getPrimaryColor()
            buttonData.bgColor =
                ChatConfig.colorConfig?.getWindowComponents()?.getBotErrorBannerColor()?.getBgColor()
                    ?: ColorData("yellow", "100")
            buttonData.borderColor =
                ChatConfig.colorConfig?.getWindowComponents()?.getBotErrorBannerColor()?.getButtonColor()
                    ?: ChatSdkUiConfig.getPrimaryColor()
            buttonData.size = "medium"
            val bannerBgColor = ChatConfig.colorConfig?.getWindowComponents()?.getBotErrorBannerColor()?.getBgColor()
                ?: ColorData("yellow", "100")
            // Key 500 is shared with the removal below, so a later success drops this banner.
            bannerManager.addBanner(ErrorStateBannerData(500, titleData, null, buttonData, bannerBgColor))
        } else {
            bannerManager.removeBanner(500)
        }
    }

    /**
     * True when any of the conversation pub-sub configs of the initial conversation is missing.
     */
    fun isPubSubConfigMissing(): Boolean {
        // Only the constructor's conversation is checked, not configs stored later by
        // processSession, so a null conversation always counts as missing.
        if (PubsubConfigMapper.toMqttTopicConfig(conversation?.getConversationUserPubsubInfo()) != null &&
            PubsubConfigMapper.toMqttTopicConfig(conversation?.getConversationPubsubConfig()) != null &&
            PubsubConfigMapper.toMqttTopicConfig(conversation?.getTypingEventsPubsubInfo()) != null
        ) {
            return false
        }
        return true
    }

    /**
     * Does nothing when MQTT is disabled in ChatCoreHolder.
     */
    fun startMqttReconnection() {
        if (!ChatCoreHolder.isMqttEnabled()) {
            return
        }
        _countRestartMQTTConnection = 0
        // The old credentials and user topic are cleared before the fetch, so a failed fetch
        // leaves none to reconnect with.
        initDataModel?.setMqttAuthData(null)
        initDataModel?.setUserMqttConfig(null)
        // The client is disconnected before new credentials are fetched.
        MqttClientManager.disconnectClient()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val response = repo.getPubSubConfig()
            if (response?.status == ChatCoreApiStatus.SUCCESS) {
                updatePubSubConfig(response.data)
                // Connects and subscribes on Main with the new credentials. A failure other than
                // logout ends silently.
                launch(Dispatchers.Main) {
                    PubsubConfigMapper.connectAndSubscribe(
                        subscriber,
                        initDataModel?.getMqttAuthData(),
                        initDataModel?.mqttTopicList()
                    )
                }
            } else if (response?.status == ChatCoreApiStatus.LOGOUT_USER_ERROR) {
                logoutUser.postValue(1)
            }
        }
    }

    /**
     * Drops the reference after stopping, so enableMessagePolling can create a new poller.
     */
    fun stopMessagePolling(reason: String) {
        messagePoller?.explicitStop()
        messagePoller = null
        ChatEventTracker.logEvent("GET_MESSAGE_POLLING_STOPPED", mapOf("stopPollingReason" to reason))
    }

    fun stopMessagePollingJob(isChatExit: Boolean) {
        if (isSocketConnectEnabled() && ChatConfig.isMessagePollingEnabled) {
            // Cancels a pending start, so a poller still waiting on its delay never starts.
            startPollingAttemptJob?.cancel()
            // Acts only when a poller exists and no background stop is already pending.
            if (resetMessagePollingTimeJob?.isActive != true && messagePoller != null) {
                // On exit the poller stops at once.
                if (isChatExit) {
                    stopMessagePolling("chatExit")
                    return
                }
                // In the background the stop waits 5000 ms in its own Main scope, and
                // enableMessagePolling cancels it if the window returns first.
                resetMessagePollingTimeJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(5000L)
                    stopMessagePolling("background")
                }
            }
        }
    }

    fun setIsMessagePollingRunning(b: Boolean) {
        isMessagePollingRunning = b
        // When polling stops after start-up and the window is in front, the banner is scheduled
        // only if the device is offline or polling is disabled.
        if (isSocketConnectEnabled() && !b && !_userCloseChatWindow) {
            if (!isInternetAvailable() || !ChatConfig.isMessagePollingEnabled) {
                onMessagingDisconnected()
            }
        }
    }

    private fun isInternetAvailable(): Boolean {
        return try {
            val connectivityManager = ChatSdk.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // Any failure while reading the connection state is logged and counted as offline.
            connectivityManager?.activeNetworkInfo?.isConnected == true
        } catch (e: Exception) {
            ChatEventTracker.logException(e, true)
            false
        }
    }

    /**
     * Builds the bot answer for a selected zia option (normal option, text box or steppers)
     * and sends it as a zia message.
     */
    fun sendZiaResponse(
        childData: ZiaInteractiveChildData?,
        bubbleData: ZiaBaseChatBubbleDataInterface?,
        messageId: String,
        parentDataInternalMessageId: String,
        ttl: Long,
        isPrimaryMessage: Boolean,
        botAnswerBluePrint: BotAnswerBluePrint?,
        text: String?
    ) {
        // A given blueprint is sent as it is.
        if (botAnswerBluePrint != null) {
            postMessage(text, isPrimaryMessage, messageId, parentDataInternalMessageId, botAnswerBluePrint, ttl)
            return
        }
        // Child option path: a normal option or a text box. Other types, or a text box with no
        // text, send nothing.
        if (childData != null) {
            val type = childData.type
            if (type is ZiaNormalInteractiveType) {
                // The option's text comes from its first label.
                val label = ListUtils.getSafeItem(0, childData.labels)
                var optionText = ""
                if (label != null) {
                    optionText += if (optionText == "") {
                        label.textData?.text
                    } else {
                        ", " + label.textData?.text
                    }
                }
                // Index 0 always expects "text_message".
                val expectedMessages = ArrayList<ExpectedMessages>()
                val options = ArrayList<Options>()
                expectedMessages.add(ExpectedMessages(0, "text_message"))
                val action = childData.action
                if (action != null) {
                    val chatBaseAction = action as? ChatBaseAction
                    val actionType = chatBaseAction?.type
                    // Action types other than normal, call and deeplink add an index 1
                    // expectation: "text" and "item_selection_v2" map to "text_message" and others
                    // stay as they are, so "location" gives [(0, text_message), (1, location)]. A
                    // null type adds nothing.
                    if (actionType != "normal" && actionType != "call" && actionType != "deeplink") {
                        val expectedType = if (actionType == "text" || actionType == "item_selection_v2") {
                            "text_message"
                        } else {
                            actionType
                        }
                        if (expectedType != null) {
                            expectedMessages.add(ExpectedMessages(1, expectedType))
                        }
                    }
                    // For call and deeplink the option sends a request action with no content
                    // instead of the child's action.
                    if (actionType == "call") {
                        options.add(
                            Options(
                                ZiaOptionInputRequestAction("call", null),
                                childData.id,
                                "normal",
                                childData.valueId
                            )
                        )
                    } else if (actionType == "deeplink") {
                        options.add(
                            Options(
                                ZiaOptionInputRequestAction("deeplink", null),
                                childData.id,
                                "normal",
                                childData.valueId
                            )
                        )
                    } else {
                        // Any other action, including one that is not a ChatBaseAction, is sent as
                        // the child's own action.
                        options.add(Options(childData.action, childData.id, "normal", childData.valueId))
                    }
                }
                postMessage(
                    optionText, isPrimaryMessage, messageId, parentDataInternalMessageId,
                    BotAnswerBluePrint(expectedMessages, options), ttl
                )
            } else if (type is ZiaTextBoxInteractiveType && text != null) {
                // A text box answer carries the typed text as its action content.
                val action = ZiaOptionInputRequestAction("text", ZiaTextBoxRequestActionContent(text))
                val options = listOf(Options(action, childData.id, "normal", childData.valueId))
                val expectedMessages = listOf(ExpectedMessages(0, "text_message"))
                postMessage(
                    text, isPrimaryMessage, messageId, parentDataInternalMessageId,
                    BotAnswerBluePrint(expectedMessages, options), ttl
                )
            }
            return
        }
        // Stepper path: each stepper with a non-zero count becomes an option and a label.
        if (bubbleData != null) {
            val labels = ArrayList<String>()
            val options = ArrayList<Options>()
            val expectedMessages = ArrayList<ExpectedMessages>()
            // A primary message expects a "text_message" at index 1.
            if (isPrimaryMessage) {
                expectedMessages.add(ExpectedMessages(1, "text_message"))
            }
            for (child in bubbleData.interactiveChildOptions.childs) {
                if (child.type is ZiaStepperInteractiveType) {
                    val stepperType = child.type as? ZiaStepperInteractiveType
                    val count = stepperType?.selectedCount ?: 0
                    // Counts of 2 for "Pizza" and 0 for "Coke" give the text "2 x Pizza" and a
                    // single stepper option.
                    if (count != 0) {
                        val label = ListUtils.getSafeItem(0, child.labels)
                        val labelText = label?.textData?.text ?: ""
                        labels.add("$count x $labelText")
                        val action = ZiaOptionInputRequestAction("stepper", ZiaStepperRequestActionContent(count))
                        options.add(Options(action, child.id, "stepper", child.valueId))
                    }
                }
            }
            val stepperBluePrint = BotAnswerBluePrint(expectedMessages, options)
            // With every count at 0 nothing is sent.
            if (options.size > 0) {
                postMessage(
                    labels.joinToString(), isPrimaryMessage, messageId, parentDataInternalMessageId,
                    stepperBluePrint, ttl
                )
            }
        } else {
            // With neither a child nor a bubble, the plain text is sent with the null blueprint.
            postMessage(text, isPrimaryMessage, messageId, parentDataInternalMessageId, botAnswerBluePrint, ttl)
        }
    }

    @Throws(ChatSdkInitializationException::class)
    override suspend fun callGetMessageForPolling(): ChatCoreBaseResponse<GetMessageResponse>? {
        val conversationId = initDataModel?.getConversationId()
        val latestMessageId = repo.latestInternalMessageId
        // Returns null until a page fetch has recorded latestInternalMessageId.
        if (conversationId == null || latestMessageId == null) {
            return null
        }
        val clientId = ChatCoreHolder.getConfig().getClientId()
        val response = repo.getMessagesForPolling(conversationId, latestMessageId, clientId)
        // A successful poll schedules the banner to hide.
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            onMessagingConnected()
        } else if (!FeedActionConfig.isPollingErrorCheckEnabled() ||
            (FeedActionConfig.isPollingErrorCheckEnabled() && response.error?.code != -1)
        ) {
            // Other answers schedule the banner to show. With the polling error check enabled, an
            // error code of -1 does not.
            onMessagingDisconnected()
        }
        return response
    }

    /**
     * Removes the socket status listener and lets the repo clean up before the base class runs.
     */
    override fun onCleared() {
        EventBus.unsubscribe(
            MqttEventTracker.SocketEvents.SOCKET_CONNECTION_STATUS,
            keyboardLayoutListener
        )
        repo.onCleared()
        super.onCleared()
    }

    fun onUserRequestSuccess(messageBody: MessageBody) {
        val curatedData = curator.curateMessageBody(messageBody)
        // A message that curation turns into null is not added.
        if (curatedData != null) {
            _onMqttMessage.value = Pair(false, curator.addItem(curatedData))
        }
        // Every received message clears the start-up error banner.
        sendErrorEvent(false)
    }

    /**
     * Shows or hides the banner under the given key.
     */
    fun showErrorView(value: Int, shouldShow: Boolean) {
        errorStateBannerManager.updateBanner(value, shouldShow)
    }

    // Names the chat window reads. Each is the member above under the window's name.

    val bannerController: ErrorStateBannerManager
        get() = errorStateBannerManager

    val sessionLiveData: MutableLiveData<ChatSessionPubSubChannel>
        get() = pubsubInfoResponse

    /** Whether messages come live over MQTT now (see [isMqttSubscribed]). */
    fun isMqttConnected(): Boolean = isMqttSubscribed()

    /** Connects MQTT again (the error banner's reconnect). */
    fun runMqttReconnection() = startMqttReconnection()

    /** Shows or hides the banner that offers to resend the failed bot messages. */
    fun showRetryBanner(show: Boolean) = sendErrorEvent(show)

    val initData: ChatSDKMainActivityInitData?
        get() = initDataModel

    val mqttListener: MqttCallback
        get() = subscriber

    // Names the shared MQTT-event and send observers use.

    /** Consecutive failed MQTT connects since the last successful one. */
    var retryCount: Int
        get() = _countRestartMQTTConnection
        set(value) {
            // Writes go to the same counter that startMqttReconnection resets.
            _countRestartMQTTConnection = value
        }

    /** Set while MQTT is switched off for this window; a disconnect request clears it. */
    var isMqttDisabled = false

    /**
     * Reads the flag set by setAppInBackground.
     */
    val isBackgrounded: Boolean
        get() = _userCloseChatWindow

    /** Shows the reconnecting banner. */
    val isLoadingLiveData: MutableLiveData<Boolean>
        get() = showConnectionBanner

    /** Each finished media upload: the message id with the upload's answer. */
    val mediaUploadLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<MediaUrlResponse>>>
        get() = _uploadedMultipleMedia

    /** The answer of the last single file upload. */
    val uploadedFileLiveData: MutableLiveData<UploadedFileResponse>
        get() = _uploadedMediaResponse

    /**
     * The same object seen with a nullable key. The unchecked cast works because generic types are
     * erased at runtime, so posts through either name reach all observers.
     */
    @Suppress("UNCHECKED_CAST")
    val sendMessageLiveData: MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>
        get() = _sendMessageResponse as MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>

    /**
     * The same object with wider type parameters, which the runtime allows because of erasure.
     */
    @Suppress("UNCHECKED_CAST")
    val ziaSubmitLiveData: MutableLiveData<Pair<Any?, ChatCoreBaseResponse<*>>>
        get() = _ziaSubmitBaseResponse as MutableLiveData<Pair<Any?, ChatCoreBaseResponse<*>>>

    /** MQTT gave up connecting: the disconnected banner shows and a fresh config is fetched. */
    fun handleConnectionFailure() {
        // The banner timer starts first, and then a fresh config is fetched and connected.
        onMessagingDisconnected()
        startMqttReconnection()
    }

    /** Sends the next queued message once the one before has its answer. */
    fun processSendQueue() = onMessageCompleted()

    /**
     * A read message is reported as viewed; an unread one was just delivered, so its stored failed
     * copy is dropped.
     */
    fun setMessageRead(messageId: String, read: Boolean) {
        if (read) markMessageAsRead(messageId) else repo.deleteFailedMessage(messageId)
    }

    /** Whether the window's topics were all subscribed once already. */
    var hasSubscribedBefore = false

    /** All topics are subscribed: messages come live, so polling is no longer needed. */
    fun onMqttSubscribed() {
        // Polling is stopped only when a poller exists.
        onMessagingConnected()
        if (messagePoller != null) {
            stopMessagePolling("mqttSubscribed")
        }
    }

    /** Fetches what arrived while the window was not subscribed. */
    fun fetchMissedMessages() = mqttReconnectionFlow()

    fun initialize(
        payloadArgs: Serializable?,
        conversationId: String?,
        conversationContext: String?,
        mqttAuthData: MqttAuthData?,
        userMqttConfig: MqttTopicConfig?
    ) = initiateStartUpFlow(payloadArgs, conversationId, conversationContext, mqttAuthData, userMqttConfig)

    /** The window came to the front: polling starts again if needed. */
    fun refresh(reason: String?, lifecycleOwner: LifecycleOwner?) = enableMessagePolling(reason, lifecycleOwner)

    /** The window stopped; [isChatExit] when the screen is finishing. */
    fun onChatWindowStopped(isChatExit: Boolean) = stopMessagePollingJob(isChatExit)

    /** While the app is in the background no disconnected banner is shown. */
    fun setAppInBackground(inBackground: Boolean) {
        _userCloseChatWindow = inBackground
    }

    fun performRequestAction(requestActionContent: RequestActionContent, actionOrigin: ActionOrigin) =
        callDynamicChatRequest(requestActionContent, actionOrigin)

    /** A text typed by the user; [pillId] is the quick pill it answers, if any. */
    fun sendTextMessage(text: String?, messageId: String, replyData: ReplyData?, pillId: Int?) =
        sendMessage(text, messageId, replyData, pillId)

    fun sendImageMessage(
        metaData: MediaMetaData,
        messageText: String?,
        messageId: String,
        replyData: ReplyData?,
        parentId: String?,
        sequKey: Int?,
        localMediaType: LocalMediaType,
        isVideoProcessed: Boolean
    ) = sendSingleImage(
        metaData, messageText, messageId, replyData, parentId, sequKey, localMediaType, isVideoProcessed
    )

    /** A message from the other side that is not on screen yet. */
    fun addReceivedMessage(messageBody: MessageBody) = onUserRequestSuccess(messageBody)

    /**
     * Takes a message off the window and drops its stored failed copy; with [refreshWindow] the
     * window gets the new list.
     */
    fun removeMessage(messageId: String, refreshWindow: Boolean) {
        // The curated item and the stored failed copy are both removed even when refreshWindow is
        // false; only the redraw depends on it.
        curator.chatData.messageList.remove(messageId)
        repo.deleteFailedMessage(messageId)
        if (refreshWindow) {
            _addChatWindowData.value = Pair(0, curator.getAllItems())
        }
    }

    /** Whether a bot reply of the last question failed, so the resend option is offered. */
    private var failedZiaMessagesPresent = false

    fun setHasFailedZiaMessages(hasFailed: Boolean) {
        failedZiaMessagesPresent = hasFailed
    }

    fun hasFailedZiaMessages(): Boolean = failedZiaMessagesPresent

    /** The chat can be used once the start-up flow knows its conversation. */
    fun isChatAccessible(): Boolean = initDataModel?.getConversationId() != null

    /**
     * Builds the view model with the given repo, curator, MQTT callback and conversation.
     */
    class Factory(
        var repo: ChatSDKMainActivityRepo,
        val curator: ChatDataCurator,
        val subscriber: MqttCallback,
        val conversation: ConversationResponse?,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model whatever class is requested, through an unchecked cast.
            return ChatSDKMainActivityVM(repo, curator, subscriber, conversation) as T
        }
    }
}
