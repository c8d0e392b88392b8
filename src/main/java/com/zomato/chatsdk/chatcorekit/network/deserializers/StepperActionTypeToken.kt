package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent

/**
 * The content of a "stepper" action: its start count and state, read by the item-selection page.
 */
class StepperActionTypeToken : TypeToken<StepperActionContent>()
