package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A "label" card segment holds one text; this keeps TextData available as a runtime Type.
 */
class ZiaLabelTypeToken : TypeToken<TextData>()
