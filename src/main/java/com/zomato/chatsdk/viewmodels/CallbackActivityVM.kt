package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientManager
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEvent
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEventTracker
import com.zomato.chatsdk.chatcorekit.network.response.CallbackActionResponse
import com.zomato.chatsdk.chatcorekit.network.response.CallbackDataResponse
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiError
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.CallbackActivityRepo
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.MqttConnectionOptions
import com.zomato.mqtt.MqttSubscription
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * State of the callback screen: loads the callback, follows its state on MQTT (or by polling while
 * no MQTT channel is up), and restarts, ends or cancels it. [subscriber] is the screen, which
 * receives the MQTT messages of the callback channel.
 */
class CallbackActivityVM(
    val repo: CallbackActivityRepo,
    val subscriber: MqttCallback
) : ViewModel() {

    /** Why a callback is restarted: the footer's retry, or a new request once it was resolved. */
    enum class RestartCallbackType { RETRY, RESOLVED }

    class Factory(
        private val repo: CallbackActivityRepo,
        private val subscriber: MqttCallback
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CallbackActivityVM(repo, subscriber) as T
    }

    companion object {
        /** Callback states after which nothing more happens on the callback. */
        val CLOSED_STATUSES = setOf("resolved", "cancelled", "ended", "expired")
    }

    /** Error code of a failed page load (-1 without an HTTP code), see BaseChatSDKActivity.onLoadError. */
    val pageStateLiveData = MutableLiveData<Int>()

    /** True each time the page data is loaded, so the screen shows its sections again. */
    val restartStateLiveData = MutableLiveData<Boolean>()

    /** Result code the screen finishes with; 1 when the user has to log in again. */
    val apiStatusLiveData = MutableLiveData<Int>()

    /** The latest state of the callback, from the page load, a poll, MQTT or a restart. */
    val topDetailsVisibility = MutableLiveData<CallbackSession>()

    /** Progress of cancelling the callback. */
    val timerVisibility = MutableLiveData<ChatCoreBaseResponse<Boolean?>>()

    /** Whether the connectivity banner is to be shown. */
    val headerData = MutableLiveData<Boolean>()

    val errorBannerManager = ErrorStateBannerManager()

    /** Progress of a restart, with the kind of restart. */
    val footerStateLiveData = MutableLiveData<Pair<ChatCoreBaseResponse<Boolean?>?, RestartCallbackType?>>()

    /** Progress of ending the callback. */
    val screenActionLiveData = MutableLiveData<ChatCoreBaseResponse<Boolean?>>()

    var callbackData: CallbackDataResponse? = null
        private set
    var sessionData: ChatSessionPubSubChannel? = null
        private set
    var latestSession: CallbackSession? = null
        private set

    /** Set while the screen is stopped; polling pauses then. */
    var isInBackground = false
    var isPolling = false
        private set

    /** Whether the MQTT channel of the callback is up. */
    var isConnected = false

    /** Failed MQTT connects in a row; past ChatConfig.maxRefreshPageApiHits the page is loaded again. */
    var refreshPageApiHitCount = 0
    private var reconnectCount = 0

    private var payloadApiVars: Serializable? = null
    private var conversationId: String? = null
    private var pollingJob: Job? = null

    private val mqttEventObserver = Observer<CommonsEvent> { event -> onMqttEvent(event?.payload) }

    init {
        EventBus.subscribe(MqttEventTracker.EventKeyProvider, mqttEventObserver)
    }

    /** Active from the first load until the callback reaches a closed state. */
    fun isCallbackActive(): Boolean {
        if (callbackData == null) return false
        return latestSession?.callbackStatus !in CLOSED_STATUSES
    }

    /**
     * Loads the callback. Null arguments (a retry) reuse the ones of the first load. Success shows
     * the page and joins the MQTT channel, or polls without one; failure shows the error page.
     */
    fun loadCallbackData(payloadApiVars: Serializable?, conversationId: String?) {
        if (payloadApiVars != null) this.payloadApiVars = payloadApiVars
        if (conversationId != null) this.conversationId = conversationId
        viewModelScope.launch {
            val response = repo.getCallbackData(this@CallbackActivityVM.conversationId, apiVars())
            when (response.status) {
                ChatCoreApiStatus.SUCCESS -> response.data?.let { onCallbackData(it) }
                    ?: pageStateLiveData.setValue(response.error?.code ?: response.meta?.code ?: -1)
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> apiStatusLiveData.value = 1
                else -> pageStateLiveData.value = response.error?.code ?: response.meta?.code ?: -1
            }
        }
    }

    private fun apiVars(): HashMap<String, String>? {
        val map = payloadApiVars as? Map<*, *> ?: return null
        val result = HashMap<String, String>()
        for ((key, value) in map) {
            if (key is String && value is String) result[key] = value
        }
        return result
    }

    private fun onCallbackData(data: CallbackDataResponse) {
        callbackData = data
        sessionData = data.session
        data.conversationId?.let { conversationId = it }
        data.callbackSession?.let { onCallbackSession(it) }
        restartStateLiveData.value = true
        if (!subscribeMqtt()) resumePolling()
    }

    /** A new state of the callback; polling stops once it is closed. */
    fun onCallbackSession(session: CallbackSession) {
        latestSession = session
        topDetailsVisibility.value = session
        if (!isCallbackActive()) stopPolling()
    }

    /** The callback channel is subscribed: no polling and no connectivity banner are needed. */
    fun onTopicsSubscribed(topics: Array<String>) {
        isConnected = true
        reconnectCount = 0
        stopPolling()
        headerData.postValue(false)
    }

    /** The network is back while the connectivity banner shows: join the channel again. */
    fun onNetworkReconnected() {
        reconnectMqtt()
    }

    /** Events of the shared MQTT client, posted on the EventBus. */
    fun onMqttEvent(event: Any?) {
        when (event) {
            is MqttEvent.Connected -> {
                refreshPageApiHitCount = 0
                ChatCoreHolder.setMqttConnected(true)
            }
            is MqttEvent.ConnectFailed -> {
                refreshPageApiHitCount++
                if (refreshPageApiHitCount > ChatConfig.maxRefreshPageApiHits) refreshPage()
            }
            is MqttEvent.ConnectionStatusChanged -> {
                if (event.firstFlag) ChatCoreHolder.setMqttConnected(event.secondFlag)
            }
            is MqttEvent.DisconnectRequested -> {
                isConnected = false
                headerData.postValue(true)
                if (!canReconnect()) refreshPage() else reconnectMqtt()
            }
            else -> {}
        }
    }

    fun canReconnect(): Boolean =
        ChatConfig.autoReconnectEnabled && reconnectCount < ChatConfig.maxRetryCount && callbackData?.pubsubInfo != null

    fun reconnectMqtt() {
        reconnectCount++
        if (!subscribeMqtt()) resumePolling()
    }

    /** Loads the callback state again without the error page; used when MQTT cannot be trusted. */
    fun refreshPage() {
        refreshPageApiHitCount = 0
        viewModelScope.launch {
            val response = repo.getCallbackData(conversationId, apiVars())
            when (response.status) {
                ChatCoreApiStatus.SUCCESS -> response.data?.let {
                    callbackData = it
                    sessionData = it.session
                    it.callbackSession?.let { session -> onCallbackSession(session) }
                }
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> apiStatusLiveData.value = 1
                else -> {}
            }
            if (!isConnected) resumePolling()
        }
    }

    /** An error banner's retry: load the state again and rejoin the channel. */
    fun retryCallback() {
        reconnectCount = 0
        refreshPage()
        if (!isConnected) subscribeMqtt()
    }

    /** Joins the callback channel; false when the loaded data has none. */
    private fun subscribeMqtt(): Boolean {
        val data = callbackData ?: return false
        val info = data.pubsubInfo ?: return false
        val topic = info.topic ?: return false
        val auth = data.mqttAuthData ?: return false
        MqttClientManager.getClient(ChatSdk.getApplication()).subscribe(
            listOf(MqttSubscription(topic, info.qos ?: 0)),
            subscriber,
            MqttConnectionOptions(auth.username.orEmpty(), auth.password.orEmpty(), auth.keepAlive ?: 60),
            null,
            null
        )
        return true
    }

    /** Polls the callback state while it is active, the screen is in front and MQTT is down. */
    fun resumePolling() {
        if (isPolling || !isCallbackActive()) return
        isPolling = true
        pollingJob = viewModelScope.launch {
            val interval = callbackData?.pollingInterval ?: ChatConfig.pollingInterval
            while (isActive && isCallbackActive() && !isInBackground && !isConnected) {
                delay(interval)
                val response = repo.getCallbackSession(conversationId)
                if (response.status == ChatCoreApiStatus.SUCCESS) {
                    response.data?.callbackSession?.let { onCallbackSession(it) }
                } else if (response.status == ChatCoreApiStatus.LOGOUT_USER_ERROR) {
                    apiStatusLiveData.value = 1
                    break
                }
            }
            isPolling = false
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
        isPolling = false
    }

    fun restartCallback(type: RestartCallbackType) {
        footerStateLiveData.value = Pair(ChatCoreBaseResponse.loading(), type)
        viewModelScope.launch {
            val apiType = if (type == RestartCallbackType.RETRY) CallbackActivityRepo.TYPE_RETRY else CallbackActivityRepo.TYPE_RESOLVED
            val response = toResult(repo.updateCallback(conversationId, apiType))
            footerStateLiveData.value = Pair(response.first, type)
            response.second?.let { onCallbackSession(it) }
            if (response.first.status == ChatCoreApiStatus.SUCCESS) resumePolling()
        }
    }

    fun endCallback() {
        screenActionLiveData.value = ChatCoreBaseResponse.loading()
        viewModelScope.launch {
            val response = toResult(repo.updateCallback(conversationId, CallbackActivityRepo.TYPE_END))
            screenActionLiveData.value = response.first
            response.second?.let { onCallbackSession(it) }
        }
    }

    fun cancelCallback() {
        timerVisibility.value = ChatCoreBaseResponse.loading()
        viewModelScope.launch {
            val response = toResult(repo.updateCallback(conversationId, CallbackActivityRepo.TYPE_CANCEL))
            timerVisibility.value = response.first
            response.second?.let { onCallbackSession(it) }
        }
    }

    /** A success the server marks failed becomes an error carrying its message. */
    private fun toResult(
        response: ChatCoreBaseResponse<CallbackActionResponse>
    ): Pair<ChatCoreBaseResponse<Boolean?>, CallbackSession?> {
        val body = response.data
        if (response.status == ChatCoreApiStatus.SUCCESS && body != null && !body.isSuccess()) {
            return Pair(
                ChatCoreBaseResponse(ChatCoreApiStatus.ERROR, false, ChatCoreApiError(message = body.message), response.meta),
                null
            )
        }
        return Pair(
            ChatCoreBaseResponse(response.status, body?.isSuccess(), response.error, response.meta),
            body?.callbackSession
        )
    }

    override fun onCleared() {
        stopPolling()
        EventBus.unsubscribe(MqttEventTracker.EventKeyProvider, mqttEventObserver)
        MqttClientManager.client?.removeCallback(subscriber)
        super.onCleared()
    }
}
