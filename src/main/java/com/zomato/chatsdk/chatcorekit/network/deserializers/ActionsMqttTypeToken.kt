package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction

/**
 * An "actions" MQTT envelope carries a list of actions, each built by ChatActionJsonDeserializer.
 */
class ActionsMqttTypeToken : TypeToken<List<ChatBaseAction>>()
