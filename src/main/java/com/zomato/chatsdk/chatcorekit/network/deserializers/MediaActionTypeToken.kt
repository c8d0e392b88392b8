package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken

/**
 * No screen reads this action's content as a typed class (performActions passes over it), so it
 * is kept untyped, like GenericChatActionTypeToken.
 */
class MediaActionTypeToken : TypeToken<Any>()
