/*
 * Supplies TextMessageData's type for text_message content; initial_message decodes to the same
 * class.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.TextMessageData

class TextMessageTypeToken : TypeToken<TextMessageData>()
