package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ImageMessageData

/**
 * A named TypeToken subclass keeps ImageMessageData available as a runtime Type.
 */
class ImageMessageTypeToken : TypeToken<ImageMessageData>()
