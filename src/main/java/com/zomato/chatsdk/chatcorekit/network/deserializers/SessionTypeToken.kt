package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel

/**
 * A "session" MQTT envelope carries the session and its channel.
 */
class SessionTypeToken : TypeToken<ChatSessionPubSubChannel>()
