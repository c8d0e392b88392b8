/*
 * Supplies SystemMessageTextData's type for user_resolve_message content, the class system
 * messages also use.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SystemMessageTextData

class UserResolveMessageTypeToken : TypeToken<SystemMessageTextData>()
