package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData

/**
 * The content of a "date-range" form field; this keeps its type at run time.
 */
class DateRangeInputFieldTypeToken : TypeToken<ChatInputDateRangePickerData>()
