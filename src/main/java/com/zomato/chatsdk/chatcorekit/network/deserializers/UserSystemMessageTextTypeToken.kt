package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SystemMessageTextData

/**
 * user_system_message_text shares the system message shape; this keeps SystemMessageTextData available as a runtime Type.
 */
class UserSystemMessageTextTypeToken : TypeToken<SystemMessageTextData>()
