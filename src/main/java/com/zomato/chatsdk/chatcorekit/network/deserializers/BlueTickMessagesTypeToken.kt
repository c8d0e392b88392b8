package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.BlueTickMessage

/**
 * A named TypeToken subclass keeps BlueTickMessage available as a runtime Type.
 */
class BlueTickMessagesTypeToken : TypeToken<BlueTickMessage>()
