package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.DocumentMessageData

/**
 * The pdf_message contentType parses into DocumentMessageData.
 */
class DocumentMessageTypeToken : TypeToken<DocumentMessageData>()
