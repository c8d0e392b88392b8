/*
 * Declares the contract a chat SDK host implements: credentials and MQTT server setup, the user
 * identity, the shared Application and Gson, connection lifecycle calls and auth token retrieval.
 */
package com.zomato.chatsdk.chatcorekit.init

import android.app.Application
import com.google.gson.Gson

interface ChatSdkInitializer {
    @Throws(ChatSdkInitializationException::class)
    fun configure(brandAuthKey: String, brandAuthSecret: String, mqttServerUri: String)

    fun getSdkVersion(): Int

    @Throws(ChatSdkInitializationException::class)
    fun getContext(): Application

    fun getUserId(): String

    fun getUserName(): String

    fun getGson(): Gson

    @Throws(ChatSdkInitializationException::class)
    fun startMqtt()

    @Throws(ChatSdkInitializationException::class)
    fun init()

    @Throws(ChatSdkInitializationException::class)
    fun setup()

    @Throws(ChatSdkInitializationException::class)
    fun connect()

    @Throws(ChatSdkInitializationException::class)
    fun setUserId(userId: String)

    @Throws(ChatSdkInitializationException::class)
    fun getAppVersion()

    @Throws(ChatSdkInitializationException::class)
    fun handleError(throwable: Throwable)

    @Throws(ChatSdkInitializationException::class)
    fun reset()

    fun clearCache()

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function, and its
     * result may be null.
     */
    @Throws(ChatSdkInitializationException::class)
    suspend fun fetchToken(): ChatSdkFetchTokenData?

    @Throws(ChatSdkInitializationException::class)
    fun getAuthToken(): String?

    fun onAppResume()

    @Throws(ChatSdkInitializationException::class)
    fun disconnect()

    @Throws(ChatSdkInitializationException::class)
    fun getRetryCount(): Int

    @Throws(ChatSdkInitializationException::class)
    fun refresh()
}
