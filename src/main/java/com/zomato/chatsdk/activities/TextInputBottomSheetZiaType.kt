package com.zomato.chatsdk.activities

import java.io.Serializable

/**
 * The bot question a text typed in the input sheet answers: its question id (empty when no bot
 * question is on screen), the message it replies to, if known, and how long the answer is valid
 * (ms, 0 for no limit).
 */
data class TextInputBottomSheetZiaType(
    val questionId: String,
    val parentInternalMessageId: String?,
    val ttl: Long
) : Serializable
