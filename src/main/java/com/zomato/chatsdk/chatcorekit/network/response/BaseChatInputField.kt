package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One field of the new-ticket form as ChatInputFieldTypeDeserializer reads it. errorCode holds
 * the server's error_text and mandatoryErrorCode its mandatory_error_text. content is a
 * ChatInputDateRangePickerData, ChatInputTextData or ChatInputAttachmentData by type, and null
 * for any other type.
 */
class BaseChatInputField(
    val type: String?,
    val questionId: String?,
    val title: TextData?,
    val errorCode: TextData?,
    val mandatoryErrorCode: TextData?,
    val optionalHelpText: TextData?,
    val isOptional: Boolean?,
    val content: Any?
) : Serializable {
    /** The field's id in the form: its question id. */
    val id: String?
        get() = questionId

    val helpText: TextData?
        get() = optionalHelpText

    /** Shown when the content is given but not valid. */
    val errorText: TextData?
        get() = errorCode

    /** Shown when a required field is left empty. */
    val mandatoryErrorText: TextData?
        get() = mandatoryErrorCode

    /** Set once the user has changed the field; errors show only after that. */
    @Transient
    var touched: Boolean? = null
}
