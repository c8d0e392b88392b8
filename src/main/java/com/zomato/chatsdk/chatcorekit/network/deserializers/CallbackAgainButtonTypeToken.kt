package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A "callbackAgainButton" MQTT envelope carries the button that asks for another callback.
 */
class CallbackAgainButtonTypeToken : TypeToken<ButtonData>()
