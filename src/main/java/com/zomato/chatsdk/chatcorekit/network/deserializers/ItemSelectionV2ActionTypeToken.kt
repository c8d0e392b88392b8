package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ItemSelectionV2ChatAction

/**
 * Content shape for item_selection_v2 chat actions.
 */
class ItemSelectionV2ActionTypeToken : TypeToken<ItemSelectionV2ChatAction>()
