package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.TextMessageData

/**
 * Shares TextMessageData with text_message. Only contentType tells them apart.
 */
class InitialMessageTypeToken : TypeToken<TextMessageData>()
