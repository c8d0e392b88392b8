package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.DeeplinkActionContent

/**
 * Content shape for the deeplink chat action type.
 */
class DeeplinkActionTypeToken : TypeToken<DeeplinkActionContent>()
