package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * A named TypeToken subclass keeps the video content of a bot media bubble available as a runtime Type.
 */
class VideoMediaBubbleTypeToken : TypeToken<NetworkVideoData>()
