/*
 * Supplies SystemMessageTextData's type for system_message_text message content.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SystemMessageTextData

class SystemMessageTextTypeToken : TypeToken<SystemMessageTextData>()
