package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.LocationMessageData

/**
 * Shape for the location contentType in version 1 message content.
 */
class LocationMessageTypeToken : TypeToken<LocationMessageData>()
