package com.zomato.chatsdk.chatcorekit.utils

import com.google.gson.Gson
import com.zomato.chatsdk.init.ChatSdk

/**
 * Gives code outside the chat core the chat core's shared parts, such as the Gson it parses chat
 * JSON with.
 */
object ChatCoreKitProvider {

    /** The chat core's shared parts. */
    class Component {
        fun getGson(): Gson = ChatSdk.gson
    }

    private val component = Component()

    @JvmStatic
    fun getComponent(): Component = component
}
