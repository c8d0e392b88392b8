package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent

/**
 * An "attachment" action asks for files; this keeps FileUploadActionContent available as a runtime Type.
 */
class AttachmentActionTypeToken : TypeToken<FileUploadActionContent>()
