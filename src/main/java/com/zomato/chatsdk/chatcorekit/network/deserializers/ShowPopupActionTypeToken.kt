package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData

/**
 * A "show_popup" action shows an alert; this keeps ChatAlertData available as a runtime Type.
 */
class ShowPopupActionTypeToken : TypeToken<ChatAlertData>()
