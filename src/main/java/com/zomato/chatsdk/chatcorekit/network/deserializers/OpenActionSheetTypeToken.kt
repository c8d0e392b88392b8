package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuData

/**
 * An "open_action_sheet" action shows a popup menu; this keeps ChatPopupMenuData available as a runtime Type.
 */
class OpenActionSheetTypeToken : TypeToken<ChatPopupMenuData>()
