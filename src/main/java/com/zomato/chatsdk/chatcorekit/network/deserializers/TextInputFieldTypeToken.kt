package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData

/**
 * The content of a "text" form field; this keeps its type at run time.
 */
class TextInputFieldTypeToken : TypeToken<ChatInputTextData>()
