package com.zomato.chatsdk.repositories.data

/**
 * One entry of the send queue: the message's queued content ([messageQueueData]: a text, zia,
 * media or location queue data), its id, the message it replies to, how many attempts it has
 * left, its message type ("text_message", "zia_message", "media_message", "location") and, for
 * messages the list scrolls to, the bubble's sequence key.
 */
class SendMessageQueueData(
    private val messageQueueData: Any?,
    private val messageId: String,
    private val replyMessageData: ReplyMessageData?,
    private var retryCount: Int,
    private val messageType: String,
    val sequKey: Int? = null
) {
    fun getMessageQueueData(): Any? = messageQueueData

    fun getMessageId(): String = messageId

    fun getReplyMessageData(): ReplyMessageData? = replyMessageData

    fun getRetryCount(): Int = retryCount

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun getMessageType(): String = messageType
}
