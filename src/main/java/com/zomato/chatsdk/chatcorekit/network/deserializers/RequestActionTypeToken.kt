package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent

/**
 * A named TypeToken subclass keeps RequestActionContent available as a runtime Type.
 */
class RequestActionTypeToken : TypeToken<RequestActionContent>()
