package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.MqttTypingEvent

/**
 * A named TypeToken subclass keeps MqttTypingEvent available as a runtime Type.
 */
class TypingEventsTypeToken : TypeToken<MqttTypingEvent>()
