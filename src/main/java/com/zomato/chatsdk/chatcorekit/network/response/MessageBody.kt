package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.ui.atomiclib.data.AlertData
import java.io.Serializable

/**
 * A chat message as the server sends it, built by MessageBodyJsonDeserializer: ids, content and
 * its type, sender, time, delivery facts, the message it replies to, and how to draw it.
 */
data class MessageBody(
    val messageId: String?,
    val internalMessageId: String?,
    val content: MessageBodyContent?,
    val contentType: String?,
    val senderInfo: SenderInfo?,
    val timeStamp: Long?,
    val events: Events?,
    val parentMessage: MessageBody?,
    val isReadByAll: Boolean?,
    val view: MessageBubbleProperties?,
    val leftIconPopUp: AlertData?,
    /** "awaiting" while the message waits for the other side. */
    val deliveryStatus: String?,
    /** How long to wait before showing the message, in millis. */
    val displayDelay: Long?
) : Serializable
