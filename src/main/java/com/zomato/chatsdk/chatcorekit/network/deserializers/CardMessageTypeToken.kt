package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardResponse

/**
 * Shape for card content: a bot card with its header, segments and media.
 */
class CardMessageTypeToken : TypeToken<ZiaBotCardResponse>()
