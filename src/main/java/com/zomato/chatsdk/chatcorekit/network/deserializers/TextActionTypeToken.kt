package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.TextInputActionContent

/**
 * A "text" action opens the text input sheet; this keeps its content type at run time.
 */
class TextActionTypeToken : TypeToken<TextInputActionContent>()
