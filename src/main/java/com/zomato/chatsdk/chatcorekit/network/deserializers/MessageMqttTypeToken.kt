package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody

/**
 * A "message" MQTT envelope carries a whole MessageBody.
 */
class MessageMqttTypeToken : TypeToken<MessageBody>()
