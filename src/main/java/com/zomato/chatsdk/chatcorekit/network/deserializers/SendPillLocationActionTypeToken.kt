/*
 * Supplies SendPillMessageActionContent's type for location actions, the same class the text and
 * audio tokens use.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.SendPillMessageActionContent

class SendPillLocationActionTypeToken : TypeToken<SendPillMessageActionContent>()
