/*
 * Serializable data for a date-range picker chat input, carrying the ChatBaseInput id, a title, a
 * button and an optional error text.
 */
package com.zomato.chatsdk.chatuikit.atoms.data

import com.zomato.chatsdk.chatuikit.rv.data.ChatBaseInput
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * buttonData and errorText are var, so both can be replaced after construction; errorText starts
 * as null when omitted.
 */
data class ChatDateRangePickerViewData(
    override val id: String?,
    val title: TextData?,
    var buttonData: ChatFormButtonData?,
    var errorText: TextData? = null
) : Serializable, ChatBaseInput
