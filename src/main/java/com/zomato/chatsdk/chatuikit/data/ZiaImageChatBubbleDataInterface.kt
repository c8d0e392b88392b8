package com.zomato.chatsdk.chatuikit.data

/**
 * A bot message that shows a picture.
 */
interface ZiaImageChatBubbleDataInterface : ZiaBaseChatBubbleDataInterface, ImageBubbleCommonDataInterface {
    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionComparator.compare(this, other)

    override fun updateMessageBody(data: ChatCollectionData) {
        BaseBubbleData.BaseBubbleUpdater.update(this, data)
    }
}
