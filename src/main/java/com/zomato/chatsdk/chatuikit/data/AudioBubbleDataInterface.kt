package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData

/**
 * A voice note bubble: the recording's facts and the colour of its play controls.
 */
interface AudioBubbleDataInterface : TextBubbleDataInterface, MediaBubbleDataInterface {
    val audioMetaData: MediaMetaData?
    val controlsColorData: ColorData?

    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionComparator.compare(this, other)

    override fun updateMessageBody(data: ChatCollectionData) {
        BaseBubbleData.BaseBubbleUpdater.update(this, data)
    }
}
