/*
 * Supplies UnSupportedBubbleType's type, the fallback for any unrecognised version 1 contentType.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.UnSupportedBubbleType

class UnsupportedBubbleTypeToken : TypeToken<UnSupportedBubbleType>()
