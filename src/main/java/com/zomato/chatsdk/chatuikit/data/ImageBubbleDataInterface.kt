/*
 * Joins the caption and picture bubble contracts; ordering and server updates reuse the shared
 * time comparator and bubble updater.
 */
package com.zomato.chatsdk.chatuikit.data

/**
 * A picture bubble with a caption.
 */
interface ImageBubbleDataInterface : TextBubbleDataInterface, ImageBubbleCommonDataInterface {
    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionComparator.compare(this, other)

    override fun updateMessageBody(data: ChatCollectionData) {
        // Copies only time, ids, read, delivery and expiry state; the picture and caption stay as
        // they are.
        BaseBubbleData.BaseBubbleUpdater.update(this, data)
    }
}
