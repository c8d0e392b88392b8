package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.AttachmentActionContent

/**
 * A "media" action is the tap on a form's attachment button; its content says where the files
 * come from and which types are allowed (the new-ticket form reads it as AttachmentActionContent).
 */
class MediaActionTypeToken : TypeToken<AttachmentActionContent>()
