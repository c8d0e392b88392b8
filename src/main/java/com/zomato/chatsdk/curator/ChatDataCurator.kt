package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.response.ImageMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.TextMessageData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.utils.ChatColorProvider
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Keeps the messages of the chat window, ordered by time, and turns server messages into the
 * bubbles the window shows. Every add returns the whole list, as the window rebinds from it.
 */
class ChatDataCurator(private val repo: ChatSDKMainActivityRepo) {

    /** The messages shown in one chat window. */
    class ChatData {
        val messageList = MessageList()
    }

    /**
     * Messages sorted by time (see ChatCollectionData's comparator), at most one per message id.
     */
    class MessageList {
        private val items = ArrayList<ChatCollectionData>()

        val size: Int
            get() = synchronized(items) { items.size }

        /**
         * Adds [data] at its place in time order. Returns it, or null when a message with the
         * same id is already listed (the list is left unchanged).
         */
        fun insert(data: ChatCollectionData): ChatCollectionData? = synchronized(items) {
            if (items.any { it.messageId == data.messageId }) return null
            var index = items.binarySearch(data)
            if (index < 0) index = -(index + 1)
            items.add(index, data)
            data
        }

        /** Puts [data] in place of the message with the same id, or adds it when there is none. */
        fun upsert(data: ChatCollectionData) = synchronized(items) {
            val index = items.indexOfFirst { it.messageId == data.messageId }
            if (index >= 0) {
                items[index].updateMessageBody(data)
            } else {
                insert(data)
            }
        }

        fun getByMessageId(messageId: String?): ChatCollectionData? = synchronized(items) {
            items.firstOrNull { it.messageId == messageId }
        }

        fun getByInternalMessageId(internalMessageId: String?): ChatCollectionData? = synchronized(items) {
            if (internalMessageId == null) null else items.firstOrNull { it.internalMessageId == internalMessageId }
        }

        fun remove(messageId: String?): Boolean = synchronized(items) {
            items.removeAll { it.messageId == messageId }
        }

        fun toList(): List<ChatCollectionData> = synchronized(items) { ArrayList(items) }

        /**
         * Adds an older message, one fetched while paging back. The list keeps time order, so it
         * lands at the top only when it is the oldest; null when the message is already listed.
         */
        fun addAtTop(data: ChatCollectionData): ChatCollectionData? = insert(data)

        /** Adds a newer message; like [addAtTop], its time decides its place. */
        fun addAtBottom(data: ChatCollectionData): ChatCollectionData? = insert(data)
    }

    val chatData = ChatData()

    init {
        repo.shownMessages = { chatData.messageList.toList() }
        repo.onMessagesFetched = { messages -> messages.forEach { body -> curate(body)?.let { chatData.messageList.upsert(it) } } }
    }

    /** Every message of the window in time order; the last one is flagged as the window's last. */
    fun getAllItems(): List<ChatWindowData> {
        val list = chatData.messageList.toList()
        list.forEachIndexed { index, item -> item.isLastMessageInWindow = index == list.lastIndex }
        return list
    }

    /** Same as [getAllItems]: the curated bubbles of the window. */
    fun getCuratedItems(): List<ChatWindowData> = getAllItems()

    /** Whether the window already holds the message with [messageId]. */
    fun containsMessage(messageId: String): Boolean = chatData.messageList.getByMessageId(messageId) != null

    /** Adds (or updates) a message and returns the whole list. */
    fun addItem(data: ChatCollectionData): List<ChatWindowData> {
        chatData.messageList.upsert(data)
        return getAllItems()
    }

    /** What is stored with a reply about the message it answers. */
    fun getReplyMessageData(replyData: ReplyData): ReplyMessageData = ReplyMessageData(
        replyData.internalMessageId,
        replyData.sender.clientId,
        replyData.sender.userId,
        replyData.sender.ownerName?.text,
        replyData.message.text,
        replyData.leftIcon?.code,
        replyData.thumbImage?.url
    )

    /**
     * The bubble of a server message: text and picture messages are shown; other kinds are not
     * shown in the window (null). Messages of the current user are drawn as sent ones.
     */
    fun curateMessageBody(messageBody: MessageBody): ChatCollectionData? = curate(messageBody)

    /** Same as [curateMessageBody]. */
    fun curateMessage(messageBody: MessageBody): ChatCollectionData? = curateMessageBody(messageBody)

    companion object {
        /**
         * The bubble of a server message: text and picture messages are shown; other kinds are not
         * shown in the window (null). Messages of the current user are drawn as sent ones.
         */
        @JvmStatic
        fun curate(messageBody: MessageBody): ChatCollectionData? {
            val messageId = messageBody.messageId ?: return null
            val sender = messageBody.senderInfo
            val isSender = ChatUtils.isCurrentUser(sender?.clientId, sender?.userId)
            val owner = OwnerData(
                if (isSender) OwnerType.SENDER else OwnerType.RECEIVER,
                sender?.clientId ?: -1,
                sender?.userId ?: "",
                sender?.name?.let { TextData(it, ChatColorProvider.getTitleColor()) }
            )
            val timestamp = messageBody.timeStamp ?: System.currentTimeMillis()
            val timeData = kotlin.jvm.internal.n.timeLabel(timestamp)
            val deliveryStatus = when {
                !isSender -> null
                messageBody.isReadByAll == true -> DeliveryStatus.READ
                else -> DeliveryStatus.DELIVERED
            }
            val statusColor = deliveryStatus?.let { ChatColorProvider.getDeliveryStatusColor(it) }
            val textColor = ChatColorProvider.getBubbleTextColor()
            val secondaryColor = ChatColorProvider.getBubbleTimeColor()
            return when (val data = messageBody.content?.data) {
                is TextMessageData -> TextBubbleData(
                    TextData(data.text, textColor), secondaryColor, (data.text?.length ?: 0) <= 512, messageId,
                    messageBody.internalMessageId, timeData, timestamp, owner, null, deliveryStatus, statusColor,
                    null, null, null, messageBody.isReadByAll, null, null, null, messageBody.leftIconPopUp,
                    ChatColorProvider.getBubbleBgColor()
                )
                is ImageMessageData -> {
                    val url = data.url ?: return null
                    ImageBubbleData(
                        ImageData(url), ImageNetworkState.TO_BE_DOWNLOADED, null, TextData(data.text, textColor),
                        secondaryColor, (data.text?.length ?: 0) <= 512, messageId, messageBody.internalMessageId,
                        timeData, timestamp, owner, null, deliveryStatus, statusColor, null, null, null, null,
                        messageBody.isReadByAll, null, null, null, null, null, messageBody.leftIconPopUp,
                        ChatColorProvider.getBubbleBgColor(), url, LocalMediaType.IMAGE, true
                    )
                }
                else -> null
            }
        }
    }
}
