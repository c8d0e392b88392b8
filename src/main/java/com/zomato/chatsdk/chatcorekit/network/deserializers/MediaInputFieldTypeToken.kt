package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData

/**
 * The content of a "media" form field; this keeps its type at run time.
 */
class MediaInputFieldTypeToken : TypeToken<ChatInputAttachmentData>()
