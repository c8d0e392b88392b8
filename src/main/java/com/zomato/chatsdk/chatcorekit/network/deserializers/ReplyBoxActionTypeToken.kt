package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ReplyActionContent

/**
 * A "reply_box" action shows or hides the input box; this keeps ReplyActionContent available as a runtime Type.
 */
class ReplyBoxActionTypeToken : TypeToken<ReplyActionContent>()
