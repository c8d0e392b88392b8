package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentContentItemResponse

/**
 * A "pair" card segment holds key and value rows; this keeps that list available as a runtime Type.
 */
class ZiaPairTypeToken : TypeToken<List<ZiaBotCardSegmentContentItemResponse>>()
