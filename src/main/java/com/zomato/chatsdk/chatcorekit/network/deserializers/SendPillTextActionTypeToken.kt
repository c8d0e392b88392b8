/*
 * Supplies SendPillMessageActionContent's type for text_message actions, the same class the audio
 * and location tokens use.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent

class SendPillTextActionTypeToken : TypeToken<SendPillMessageActionContent>()
