/*
 * Supplies AudioMessageData's type, used for content whose contentType is audio_message.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.AudioMessageData

class AudioMessageTypeToken : TypeToken<AudioMessageData>()
