package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * The content of one new-ticket form field, by its type (text, media or date range). Content is
 * invalid while it is empty; the form then shows the field's mandatory error.
 */
abstract class ChatInputFieldData : Serializable {
    /** True while the user has given nothing for this field. */
    open fun isEmpty(): Boolean = false

    open val isValid: Boolean
        get() = !isEmpty()
}
