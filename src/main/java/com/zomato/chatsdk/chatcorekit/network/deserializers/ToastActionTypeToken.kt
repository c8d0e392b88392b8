package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ToastActionContent

/**
 * A named TypeToken subclass keeps ToastActionContent available as a runtime Type.
 */
class ToastActionTypeToken : TypeToken<ToastActionContent>()
