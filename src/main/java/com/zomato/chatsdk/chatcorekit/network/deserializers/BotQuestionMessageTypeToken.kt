package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotQuestionResponse

/**
 * A named TypeToken subclass keeps ZiaBotQuestionResponse available as a runtime Type.
 */
class BotQuestionMessageTypeToken : TypeToken<ZiaBotQuestionResponse>()
