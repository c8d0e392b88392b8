package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A document bubble: the file's icon and name, its facts, and the colour of its download
 * progress.
 */
interface DocBubbleDataInterface : TextBubbleDataInterface, MediaBubbleDataInterface {
    val progressColorData: ColorData?
    val icon: ImageData?
    val displayFileName: TextData?
    val docMediaData: MediaMetaData?

    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionComparator.compare(this, other)

    override fun updateMessageBody(data: ChatCollectionData) {
        BaseBubbleData.BaseBubbleUpdater.update(this, data)
    }
}
