package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.CallActionContent

/**
 * A named TypeToken subclass keeps CallActionContent available as a runtime Type.
 */
class CallActionTypeToken : TypeToken<CallActionContent>()
