package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.UnreadMessageMqttData

/**
 * A named TypeToken subclass keeps UnreadMessageMqttData available as a runtime Type.
 */
class CallbackUnreadMessageTypeToken : TypeToken<UnreadMessageMqttData>()
