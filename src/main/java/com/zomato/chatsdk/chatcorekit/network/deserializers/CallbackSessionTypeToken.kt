package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.CallbackSession

/**
 * A named TypeToken subclass keeps CallbackSession available as a runtime Type.
 */
class CallbackSessionTypeToken : TypeToken<CallbackSession>()
