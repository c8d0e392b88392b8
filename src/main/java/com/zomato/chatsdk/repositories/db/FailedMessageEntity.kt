package com.zomato.chatsdk.repositories.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A message that could not be sent, kept on the device so the chat shows it again (as failed, to
 * be resent) when it is reopened. [message] is the queued message as JSON, of the kind
 * [messageType] names ("text_message", "media_message", ...); [replyMessage] is the JSON of the
 * message it replies to, if any. [timestamp] is when it was sent, in millis.
 */
@Entity(tableName = "failed_messages")
class FailedMessageEntity(
    @PrimaryKey
    @ColumnInfo(name = "message_id")
    private val messageId: String,
    @ColumnInfo(name = "conversation_id")
    private val conversationId: String,
    @ColumnInfo(name = "user_id")
    private val userId: String,
    @ColumnInfo(name = "client_id")
    private val clientId: Int,
    @ColumnInfo(name = "message_type")
    private val messageType: String?,
    @ColumnInfo(name = "message")
    private val message: String?,
    @ColumnInfo(name = "reply_message")
    private val replyMessage: String?,
    @ColumnInfo(name = "timestamp")
    private val timestamp: Long
) {
    fun getMessageId(): String = messageId

    fun getConversationId(): String = conversationId

    fun getUserId(): String = userId

    fun getClientId(): Int = clientId

    fun getMessageType(): String? = messageType

    fun getMessage(): String? = message

    fun getReplyMessage(): String? = replyMessage

    fun getTimestamp(): Long = timestamp
}
