/*
 * Supplies SendPillMessageActionContent's type for audio actions; the text and location tokens use
 * the same class.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent

class SendPillAudioActionTypeToken : TypeToken<SendPillMessageActionContent>()
