package com.zomato.chatsdk.chatuikit.chatwindow

import com.zomato.chatsdk.chatuikit.data.ChatCollectionData

class DayMessageGroup(val timestamp: Long) : Comparable<DayMessageGroup> {
    val messages: ArrayList<ChatCollectionData> = ArrayList()

    // One day in milliseconds
    val dayMillis = 86400000

    fun addMessage(message: ChatCollectionData) {
        messages.add(message)
        messages.size
    }

    fun findByMessageId(messageId: String): ChatCollectionData? {
        for (message in messages) {
            if (message.messageId == messageId) {
                return message
            }
        }
        return null
    }

    fun findByInternalMessageId(internalMessageId: String): ChatCollectionData? {
        for (message in messages) {
            if (message.internalMessageId == internalMessageId) {
                return message
            }
        }
        return null
    }

    override fun compareTo(other: DayMessageGroup): Int {
        return timestamp.compareTo(other.timestamp)
    }

}
