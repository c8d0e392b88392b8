package com.zomato.chatsdk.init

import android.app.Application
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zomato.chatsdk.chatcorekit.network.deserializers.BotMediaBubbleDeserializer
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatActionJsonDeserializer
import com.zomato.chatsdk.chatcorekit.network.deserializers.ChatInputFieldTypeDeserializer
import com.zomato.chatsdk.chatcorekit.network.deserializers.MessageBodyJsonDeserializer
import com.zomato.chatsdk.chatcorekit.network.deserializers.MqttMessageJsonDeserializer
import com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaOptionTypeDeserializer
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.BotMediaBubbleData
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.commons.helpers.ResourceHelper

/**
 * Entry point of the chat SDK: the application it runs in, the host app's callbacks, the shared
 * Gson (with the chat deserializers registered) and the conversation the user is in.
 */
object ChatSdk {
    @JvmStatic
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(MqttMessageData::class.java, MqttMessageJsonDeserializer())
        .registerTypeAdapter(MessageBody::class.java, MessageBodyJsonDeserializer())
        .registerTypeAdapter(ChatBaseAction::class.java, ChatActionJsonDeserializer())
        .registerTypeAdapter(BaseChatInputField::class.java, ChatInputFieldTypeDeserializer())
        .registerTypeAdapter(BotMediaBubbleData::class.java, BotMediaBubbleDeserializer())
        .registerTypeAdapter(ZiaOptionData::class.java, ZiaOptionTypeDeserializer())
        .create()

    /** Conversation last opened in the chat window. */
    @JvmStatic
    var conversationId: String? = null

    /** Conversation whose chat window is on screen now; null when none is. */
    @JvmStatic
    var activeConversationId: String? = null

    private var initInterface: ChatSdkPayloadTokenFetcher? = null

    /**
     * Called by the host app once at start-up with the callbacks the SDK uses to fetch tokens.
     */
    @JvmStatic
    fun init(callbacks: ChatSdkPayloadTokenFetcher) {
        initInterface = callbacks
    }

    @JvmStatic
    fun getApplication(): Application = ResourceHelper.getContext().applicationContext as Application

    @JvmStatic
    fun getApplicationContext(): Context = getApplication()

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun context(): Context = getApplication()

    @JvmStatic
    @Throws(ChatSdkInitializationException::class)
    fun getInitInterface(): ChatSdkPayloadTokenFetcher = initInterface ?: throw ChatSdkInitializationException()

    @JvmStatic
    @Throws(ChatSdkInitializationException::class)
    fun getCallbacks(): ChatSdkPayloadTokenFetcher = getInitInterface()

    @JvmStatic
    fun getListener(): ChatSdkPayloadTokenFetcher? = initInterface

    /**
     * Forgets the conversation and session the user was in, so the next chat starts afresh.
     */
    @JvmStatic
    fun clearSession() {
        conversationId = null
        activeConversationId = null
        ChatCoreHolder.chatCoreData = null
        ChatCoreHolder.setPayloadToken(null)
    }
    /**
     * The intent that opens the chat window on [conversationId] (a new chat when it is null). The
     * other values go along as extras when set; [source] tells which screen opened the chat.
     */
    @JvmStatic
    fun chatIntent(
        context: Context,
        conversationId: String?,
        chatPreferredMessage: String? = null,
        slug: String? = null,
        bookingId: String? = null,
        source: String? = null,
        diningOrderId: String? = null,
        activityDeeplinks: ArrayList<String>? = null
    ): Intent = Intent().apply {
        setClassName(context, CHAT_ACTIVITY_CLASS)
        conversationId?.let { putExtra("EXTRA_CONVERSATION_ID", it) }
        chatPreferredMessage?.let { putExtra("EXTRA_CHAT_PREFERRED_MESSAGE", it) }
        slug?.let { putExtra("EXTRA_SLUG", it) }
        bookingId?.let { putExtra("EXTRA_BOOKING_ID", it) }
        source?.let { putExtra("EXTRA_OPENED_SOURCE", it) }
        diningOrderId?.let { putExtra("EXTRA_DINING_ORDER_ID", it) }
        activityDeeplinks?.let { putStringArrayListExtra("EXTRA_ACTIVITY_DEEPLINKS", it) }
    }

    /** The activity that hosts the chat window fragment. */
    private const val CHAT_ACTIVITY_CLASS = "com.zomato.chatsdk.activities.ChatSDKMainActivity"
}
