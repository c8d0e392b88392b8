package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken

/**
 * Typed as Any because cancel_callback and retry_callback content has no dedicated class.
 */
class GenericChatActionTypeToken : TypeToken<Any>()
