package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A message in the chat window: who sent it, when, and its ids. Messages are ordered by time.
 */
interface ChatCollectionData : ChatWindowData, Comparable<ChatCollectionData> {
    val messageId: String
    var internalMessageId: String?
    val owner: OwnerData
    var timestamp: Long
    var timeData: TextData?
    var isLastMessageInCollection: Boolean?
    var isLastMessageInWindow: Boolean?
    var hasPrimaryUserRead: Boolean?

    override fun compareTo(other: ChatCollectionData): Int = ChatCollectionComparator.compare(this, other)

    /** Takes the server's view of this message from [data], a newer copy of it. */
    fun updateMessageBody(data: ChatCollectionData)

    /**
     * Orders messages by timestamp; equal times fall back to the message id so the order is
     * stable.
     */
    object ChatCollectionComparator : Comparator<ChatCollectionData> {
        override fun compare(a: ChatCollectionData, b: ChatCollectionData): Int {
            val byTime = a.timestamp.compareTo(b.timestamp)
            return if (byTime != 0) byTime else a.messageId.compareTo(b.messageId)
        }
    }
}
