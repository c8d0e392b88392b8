package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.VideoMessageData

/**
 * A named TypeToken subclass keeps VideoMessageData available as a runtime Type.
 */
class VideoMessageTypeToken : TypeToken<VideoMessageData>()
