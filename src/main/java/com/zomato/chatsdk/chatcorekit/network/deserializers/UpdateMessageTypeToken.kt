package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody

/**
 * An "updateMessage" MQTT envelope carries the new MessageBody of a message already shown.
 */
class UpdateMessageTypeToken : TypeToken<MessageBody>()
