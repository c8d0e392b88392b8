/*
 * Supplies QuickReplyPillsActionContent's type, used when a chat action's type is
 * quick_reply_pills.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.QuickReplyPillsActionContent

class QuickReplyPillsActionTypeToken : TypeToken<QuickReplyPillsActionContent>()
