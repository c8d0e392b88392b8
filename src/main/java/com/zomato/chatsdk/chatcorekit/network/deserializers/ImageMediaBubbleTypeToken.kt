package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * A named TypeToken subclass keeps the image content of a bot media bubble available as a runtime Type.
 */
class ImageMediaBubbleTypeToken : TypeToken<ImageData>()
