package com.zomato.chatsdk.init

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.zomato.chatsdk.chatcorekit.init.ChatSdkInitializationException
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHolder
import com.zomato.commons.helpers.ResourceHelper

/**
 * Entry point of the chat SDK: the application it runs in, the host app's callbacks, the shared
 * Gson and the conversation the user is in.
 */
object ChatSdk {
    @JvmStatic
    val gson: Gson = Gson()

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
}
