package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken

/**
 * No screen reads the data of this MQTT envelope type, so it is kept untyped (Gson gives maps,
 * lists and primitives), like GenericChatActionTypeToken.
 */
class EventMqttTypeToken : TypeToken<Any>()
